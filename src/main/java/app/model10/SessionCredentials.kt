/*
 * Holds two required strings, a session key and a key identifier, and serializes them with a
 * hand-written kotlinx.serialization serializer. serialize delegates both writes to the
 * companion's writeSelf. deserialize reads both elements, tracks which were seen in a two-bit mask
 * and passes the mask to the secondary constructor, which rejects the object if either bit is
 * clear. equals, hashCode and toString all use both fields.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package app.model10

import app.strings.StringLookup
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = SessionCredentials.SessionCredentialsSerializer::class)
class SessionCredentials(private val sessionKey: String, private val keyId: String)
{
	/**
	 * Used by deserialize. It first delegates to the primary constructor with the decoded values
	 * and only then checks that mask bits 0 and 1 are both set. Example: input holding only the
	 * key identifier gives mask 2; 2 and 3 is 2, not 3, so it throws.
	 */
	constructor(
		seen1: Int,
		sessionKey: String,
		keyId: String,
		serializationConstructorMarker: SerializationConstructorMarker?
	) : this(sessionKey, keyId) {
		// оба свойства обязательны
		if (3 != (seen1 and 3))
			throwMissingFieldException(seen1, 3, SessionCredentialsSerializer.descriptor)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SessionCredentials) return false
		if (sessionKey != other.sessionKey) return false
		return if (keyId != other.keyId) false else true
	}

	override fun hashCode(): Int {
		// Uses the same field order as equals: the session key's hash times 31, plus the key
		// identifier's hash.
		return sessionKey.hashCode() * 31 + keyId.hashCode()
	}

	override fun toString(): String {
		val sessionKey = sessionKey
		val keyId = keyId
		// Interleaves both values with fixed text pieces fetched from StringLookup by the numbers
		// shown.
		return StringLookup.lookup(15424) + sessionKey + StringLookup.lookup(15425) + keyId + StringLookup.lookup(15426)
	}

	object SessionCredentialsSerializer : GeneratedSerializer<SessionCredentials>
	{
		override fun childSerializers(): Array<KSerializer<*>> {

			return arrayOf(StringSerializer, StringSerializer)
		}

		/**
		 * Declares two elements, both marked non-optional, matching the mask 3 that the
		 * constructor checks. This element order fixes indices 0 and 1 used by writeSelf and
		 * deserialize.
		 */
		override val descriptor: SerialDescriptor=
			PluginGeneratedSerialDescriptor(StringLookup.lookup(38982), this, 2).apply {
					addElement(StringLookup.lookup(38983), false)
					addElement(StringLookup.lookup(38984), false)
				}

		//-------------------------------------------------------------

		override fun serialize(encoder: Encoder, value: SessionCredentials)
		{
			val serialDesc: SerialDescriptor = descriptor
			val output = encoder.beginStructure(serialDesc)
			SessionCredentials.writeSelf(value, output, serialDesc)

			output.endStructure(serialDesc)
		}
		//-------------------------------------------------------------

		override fun deserialize(decoder: Decoder): SessionCredentials {
			val serialDesc: SerialDescriptor = descriptor
			val input = decoder.beginStructure(serialDesc)
			var sessionKey:String;
			var keyId:String;

			// These values only satisfy the non-null types. Whether an element was actually read
			// is known from the mask, not from these values.
			sessionKey = ""
			keyId = ""

			// бит i установлен, если свойство с номером i прочитано
			var flag_access = 0

			var property_index = 0; // номер свойства

			// Sequential mode reads both elements in order and sets both mask bits at once.
			if (input.decodeSequentially())
			{
				sessionKey = input.decodeStringElement(serialDesc, 0)
				keyId  = input.decodeStringElement(serialDesc, 1)

				flag_access = 3
			}
			else
			{
				loop@ while (true)
				{
					// Returns the next element index present, or -1 at the end; any other number
					// throws UnknownFieldException. A repeated element overwrites the earlier
					// value.
					property_index = input.decodeElementIndex(serialDesc)
					when (property_index) {
						0 -> {
							sessionKey = input.decodeStringElement(serialDesc, 0)
							flag_access = flag_access or 1
						}
						1 -> {

							keyId = input.decodeStringElement(serialDesc, 1)
							flag_access = flag_access or 2

						}
						-1 -> break@loop;
						else -> throw UnknownFieldException(property_index)
					}
				}
			}

			// The structure is closed before the constructor runs its mask check.
			input.endStructure(serialDesc)

		return SessionCredentials(
				flag_access,
				sessionKey = sessionKey,
				keyId  = keyId,

				serializationConstructorMarker = null
			)
		}
		//-------------------------------------------------------------
	}
	companion object
	{
		// Writes both elements unconditionally, index 0 then 1. Neither element is optional, so no
		// default-skipping applies.
		fun writeSelf(self: SessionCredentials, output: CompositeEncoder, serialDesc: SerialDescriptor)
		{
				output.encodeStringElement(serialDesc, 0, self.sessionKey)
				output.encodeStringElement(serialDesc, 1, self.keyId)
		}
		//-------------------------------------------------------------

		//-------------------------------------------------------------
	}


}
