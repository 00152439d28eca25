/*
 * Holds two required flags and two optional values, a nullable string and a nullable list of
 * TaxResidence, and serializes itself with kotlinx.serialization. serialize calls writeSelf, which
 * always writes elements 0 and 1 but writes 2 and 3 only when they are non-null or the format asks
 * for defaults. deserialize reads the elements and keeps a bit mask of those seen. It passes the
 * mask to the secondary constructor, which requires bits 0 and 1 and turns an unset bit 2 or 3
 * into null.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.model10

import app.strings.StringLookup
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = TaxResidencyForm.TaxResidencyFormSerializer::class)
class TaxResidencyForm(

	/** true - признак налогового резидента США (us) */
	private val usPerson: Boolean,

	/** true - признак налогового резидента РФ (ru) */
	private val domesticTaxResident: Boolean,

	/** Индивидуальный номер налогоплательщика в США (us) */
	private val usTin: String?,

	/** Список информации о налоговых резидентствах за пределами РФ */
	private val foreignTaxCountries: List<TaxResidence>?) {

	/**
	 * Used by deserialize with the mask of elements read. Bits 2 and 3 decide whether usTin and
	 * foreignTaxCountries are kept: mask 7 (0b0111) keeps usTin and sets foreignTaxCountries to
	 * null. The primary constructor runs first, then the body throws if bit 0 or 1 is clear, so
	 * mask 5 (0b0101) fails because 5 and 3 is 1.
	 */
	constructor(
		seen1: Int,
		usPerson: Boolean,
		domesticTaxResident: Boolean,
		usTin: String?,
		foreignTaxCountries: List<TaxResidence>?,
		serializationConstructorMarker: SerializationConstructorMarker?
	) : this(
		usPerson,
		domesticTaxResident,
		if ((seen1 and 4) == 0) null else usTin,
		if ((seen1 and 8) == 0) null else foreignTaxCountries
	) {
		// usPerson и domesticTaxResident обязательны
		if (3 != (seen1 and 3))
			throwMissingFieldException(seen1, 3, TaxResidencyFormSerializer.descriptor)
	}

	/**
	 * Nullable values compare equal when both are null; the list compares element by element in
	 * order.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TaxResidencyForm) return false
		if (usPerson != other.usPerson) return false
		if (domesticTaxResident != other.domesticTaxResident) return false
		if (usTin != other.usTin) return false
		return if (foreignTaxCountries != other.foreignTaxCountries) false else true
	}

	/**
	 * Booleans count as 1 or 0 and null values as 0 in the 31-multiplier scheme, over the same
	 * four fields that equals compares.
	 */
	override fun hashCode(): Int {
		var result = if (usPerson) 1 else 0
		result = result * 31 + if (domesticTaxResident) 1 else 0
		result = result * 31 + (usTin?.hashCode() ?: 0)
		result = result * 31 + (foreignTaxCountries?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		val usPerson = usPerson
		val domesticTaxResident = domesticTaxResident
		val usTin = usTin
		val foreignTaxCountries = foreignTaxCountries
		// Absent nullable values print as the text null.
		return StringLookup.lookup(14827) + usPerson + StringLookup.lookup(14828) + domesticTaxResident +
			StringLookup.lookup(14829) + usTin + StringLookup.lookup(14830) + foreignTaxCountries +
			StringLookup.lookup(14831)
	}

	companion object
	{
		// Only slot 3 is filled, since the other elements use BooleanSerializer or
		// StringSerializer directly.
		private val serializers =
			arrayOfNulls<KSerializer<Any>>(4) as Array<KSerializer<*>?>
		
		init
		{
			serializers[3] = ArrayListSerializer(TaxResidence.serializer())
		}
		//-------------------------------------------------------------
		
		fun writeSelf(self: TaxResidencyForm, output: CompositeEncoder, serialDesc: SerialDescriptor)
		{
			val h:Array<KSerializer<*>?> = serializers
			output.encodeBooleanElement(serialDesc, 0, self.usPerson)
			output.encodeBooleanElement(serialDesc, 1, self.domesticTaxResident)
			// Skipping null values makes elements 2 and 3 optional on output. On reading, an
			// absent element leaves its bit clear and the constructor yields null, which is the
			// value that was skipped.
			if (output.shouldEncodeElementDefault(serialDesc, 2) || self.usTin != null)
				output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, self.usTin)
			if (output.shouldEncodeElementDefault(serialDesc, 3) || self.foreignTaxCountries != null)
				output.encodeNullableSerializableElement(serialDesc, 3, h[3] as KSerializer<List<TaxResidence>>, self.foreignTaxCountries)
		}
		//-------------------------------------------------------------
		
		//-------------------------------------------------------------
	}
	//=================================================================
	
	object TaxResidencyFormSerializer : GeneratedSerializer<TaxResidencyForm>
	{
		override fun childSerializers(): Array<KSerializer<*>> {
			val h:Array<KSerializer<*>?> = serializers
			// The string and list serializers are wrapped as nullable to match the nullable
			// element writes and reads.
			return arrayOf(BooleanSerializer, BooleanSerializer, StringSerializer.nullable, (h[3] as KSerializer<Any>).nullable)
		}

		override val descriptor: SerialDescriptor=
			PluginGeneratedSerialDescriptor(StringLookup.lookup(21471),  this, 4)
				.apply {
					// The first two elements are required (false) and the last two optional
					// (true), matching the mask 3 that the constructor demands.
					addElement(StringLookup.lookup(21472), false)
					addElement(StringLookup.lookup(21473), false)
					addElement(StringLookup.lookup(21474), true)
					addElement(StringLookup.lookup(21475), true)
				}

		//-------------------------------------------------------------
		
		override fun serialize(encoder: Encoder, value: TaxResidencyForm)
		{
			val serialDesc: SerialDescriptor = descriptor
			val output = encoder.beginStructure(serialDesc)
			// writeSelf is reached through the enclosing class's companion.
			writeSelf(value, output, serialDesc)
			
			output.endStructure(serialDesc)
		}
		//-------------------------------------------------------------
		
		override fun deserialize(decoder: Decoder): TaxResidencyForm {
			val serialDesc: SerialDescriptor = descriptor
			val input = decoder.beginStructure(serialDesc)
			var usPerson:Boolean;
			var domesticTaxResident:Boolean;
			var usTin:String?;
			var foreignTaxCountries:List<TaxResidence>?;

			val h = serializers

			// These starting values reach the object only if their bits get set: an unread flag
			// makes the constructor throw, and an unread optional stays null.
			usPerson = false
			domesticTaxResident = false
			usTin = null
			foreignTaxCountries = null

			// бит i установлен, если свойство с номером i прочитано
			var flag_access = 0

			var property_index = 0; // номер свойства

			// In sequential mode all four elements are present in order, so the mask is 15 (all
			// four bits) and the constructor keeps both optional values.
			if (input.decodeSequentially())
			{
				usPerson = input.decodeBooleanElement(serialDesc, 0)
				domesticTaxResident  = input.decodeBooleanElement(serialDesc, 1)

				usTin = input.decodeNullableSerializableElement(serialDesc, 2, StringSerializer, usTin)

	            foreignTaxCountries = input.decodeNullableSerializableElement(serialDesc, 3, h[3] as KSerializer<List<TaxResidence>>, foreignTaxCountries)

				flag_access = 15
			}
			else
			{
				loop@ while (true)
				{
					// Indices come in input order; -1 ends the loop, and an index beyond 3 throws
					// UnknownFieldException. An explicit null for element 2 or 3 still sets its
					// bit and gives the same null as an absent element.
					property_index = input.decodeElementIndex(serialDesc)
					when (property_index) {
						0 -> {
							usPerson = input.decodeBooleanElement(serialDesc, 0)
							flag_access = flag_access or 1
						}
						1 -> {

							domesticTaxResident = input.decodeBooleanElement(serialDesc, 1)
							flag_access = flag_access or 2

						}
						2 -> {
							usTin = input.decodeNullableSerializableElement(serialDesc, 2, StringSerializer, usTin)
							flag_access = flag_access or 4
						}
						3 -> {
							foreignTaxCountries = input.decodeNullableSerializableElement(serialDesc, 3, h[3] as KSerializer<List<TaxResidence>>, foreignTaxCountries)
							flag_access = flag_access or 8
						}
						-1 -> break@loop;
						else -> throw UnknownFieldException(property_index)
					}
				}
			}

			// Closed before construction, so the input is consumed even if the required-flag check
			// then throws.
			input.endStructure(serialDesc)
			
			return TaxResidencyForm(
				flag_access,
				usPerson = usPerson,
				domesticTaxResident  = domesticTaxResident,
				usTin = usTin, 
				foreignTaxCountries = foreignTaxCountries,
				serializationConstructorMarker = null
			)
		}
		//-------------------------------------------------------------
	}
}
