/*
 * Holds one status that serializes as a bare string. The custom serializer writes the status's
 * value. On reading, it matches the string against a lazily built list of known statuses and
 * otherwise wraps the raw text in a CustomStatus.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.serializer

@Serializable
data class StatusHolder(val status: Status) {

	@Serializable(with = StatusValueSerializer::class)
	sealed class Status(val value: String) {

		object UnknownStatus : Status(StringLookup.lookup(39261))

		class CustomStatus(status: String) : Status(status)

		override fun toString(): String = value
	}

	/** Serializes a status as its plain string value; unlisted values become [Status.CustomStatus]. */
	object StatusValueSerializer : KSerializer<Status> {
		override val descriptor: SerialDescriptor = String.serializer().descriptor

		/**
		 * Built on the first deserialize. It holds only UnknownStatus, so just a string equal to
		 * that object's value maps back to it.
		 */
		private val statuses: List<Status> by lazy {
			listOf(
				Status.UnknownStatus,
			)
		}

		override fun deserialize(decoder: Decoder): Status {
			val value = decoder.decodeSerializableValue(String.serializer())

			// Any other string, empty included, yields a new CustomStatus. Because neither class
			// overrides equals, two decodes of the same text are distinct instances.
			return statuses.find { it.value == value } ?: Status.CustomStatus(value)
		}

		override fun serialize(encoder: Encoder, status: Status) {
			encoder.encodeSerializableValue(String.serializer(), status.value)
		}

	}
}
