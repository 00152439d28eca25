/*
 * Holds seven required values, among them a LocalDate, a Money total and a list of PaymentBatch,
 * and carries its own kotlinx.serialization serializer. Writing goes from serialize to writeSelf,
 * which writes elements 0–6 in descriptor order. Reading takes the elements either in order or by
 * index, sets one bit per element read, and passes that mask to the constructor, which rejects any
 * mask lacking one of the seven bits. The companion's serializers array is shared by writeSelf,
 * childSerializers and deserialize, and supplies the serializers for elements 2 and 6.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "UNCHECKED_CAST")

package app.model10

import app.strings.StringLookup
import java.time.LocalDate
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = BatchUpload.BatchUploadSerializer::class)
class BatchUpload(
	seen1: Int,
	uploadedFilename: String?,
	contentDigest: String?,
	uploadDate: LocalDate?,
	uploadBy: String?,
	uploadStatus: String?,
	totalAmount: Money?,
	batches: List<PaymentBatch>?,
	serializationConstructorMarker: SerializationConstructorMarker?)  {

	/**
	 * This block sits above the property initializers, so it runs first: a missing element is
	 * reported as a missing-field error before any of the !! checks below can throw a
	 * NullPointerException.
	 */
	init {
		// все семь свойств обязательны
		if (127 != (seen1 and 0x7f))
			throwMissingFieldException(seen1, 127, BatchUploadSerializer.descriptor)
	}

	/** Имя загруженного файла */
	private val uploadedFilename: String = uploadedFilename!!
	/** Хеш файла */
	private val contentDigest: String = contentDigest!!
	/** Дата создания реестра */
	private val uploadDate: LocalDate = uploadDate!!
	/** Логин загрузившего пользователя */
	private val uploadBy: String = uploadBy!!
	/** Статус загруженного файла */
	private val uploadStatus: String = uploadStatus!!
	/** Информация об итоговой сумме */
	private val totalAmount: Money = totalAmount!!
	/**
	 * Each !! throws a NullPointerException if a null argument comes with its bit set. deserialize
	 * only sets a bit after reading that element into a non-null value.
	 */
	private val batches: List<PaymentBatch> = batches!!

	/**
	 * Compares all seven properties; batches is compared as a List, element by element and in
	 * order.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is BatchUpload) return false
		if (uploadedFilename != other.uploadedFilename) return false
		if (contentDigest != other.contentDigest) return false
		if (uploadDate != other.uploadDate) return false
		if (uploadBy != other.uploadBy) return false
		if (uploadStatus != other.uploadStatus) return false
		if (totalAmount != other.totalAmount) return false
		return if (batches != other.batches) false else true
	}

	/**
	 * Combines the same seven properties that equals compares, using the 31-multiplier scheme, so
	 * equal objects give equal hashes.
	 */
	override fun hashCode(): Int {
		var result = uploadedFilename.hashCode()
		result = result * 31 + contentDigest.hashCode()
		result = result * 31 + uploadDate.hashCode()
		result = result * 31 + uploadBy.hashCode()
		result = result * 31 + uploadStatus.hashCode()
		result = result * 31 + totalAmount.hashCode()
		result = result * 31 + batches.hashCode()
		return result
	}

	override fun toString(): String {
		val uploadedFilename = uploadedFilename
		val contentDigest = contentDigest
		val uploadDate = uploadDate
		val uploadBy = uploadBy
		val uploadStatus = uploadStatus
		val totalAmount = totalAmount
		val batches = batches
		// Interleaves looked-up text pieces with the seven values; the local copies above read
		// each property once.
		return StringLookup.lookup(15396) + uploadedFilename + StringLookup.lookup(15397) + contentDigest +
			StringLookup.lookup(15398) + uploadDate + StringLookup.lookup(15399) + uploadBy +
			StringLookup.lookup(15400) + uploadStatus + StringLookup.lookup(15401) + totalAmount +
			StringLookup.lookup(15402) + batches + StringLookup.lookup(15403)
	}

	companion object
	{
		// Slot i holds the serializer for element i only where it isn't a fixed one. Slots 0, 1,
		// 3, 4 and 5 stay null because those elements use StringSerializer or Money.serializer()
		// directly.
		private val serializers =
			arrayOfNulls<KSerializer<Any>>(7) as Array<KSerializer<*>?>
		
		init
		{
			// The LocalDate serializer is looked up at run time in the format's serializers
			// module. A LocalDate serializer has to be registered there, or writing and reading
			// uploadDate fails.
			serializers[2] = ContextualSerializer(LocalDate::class)
            // batches is encoded as a list whose items use PaymentBatchSerializer.
            serializers[6] = ArrayListSerializer(PaymentBatch.PaymentBatchSerializer)
		}
		//-------------------------------------------------------------
		
		fun writeSelf(self: BatchUpload, output: CompositeEncoder, serialDesc: SerialDescriptor)
		{
			val h:Array<KSerializer<*>?> = serializers
			// Element indices match the descriptor order and the bit numbers used in deserialize;
			// every element is written, and none is skipped as a default.
			output.encodeStringElement(serialDesc, 0, self.uploadedFilename)
			output.encodeStringElement(serialDesc, 1, self.contentDigest)
			output.encodeSerializableElement(serialDesc, 2, h[2] as KSerializer<LocalDate>, self.uploadDate)
			output.encodeStringElement(serialDesc, 3, self.uploadBy)
			output.encodeStringElement(serialDesc, 4, self.uploadStatus)
			output.encodeSerializableElement(serialDesc, 5, Money.serializer(), self.totalAmount)
			output.encodeSerializableElement(serialDesc, 6, h[6] as KSerializer<List<PaymentBatch>>, self.batches)
		}
		//-------------------------------------------------------------
		
		//-------------------------------------------------------------
	}
	//=================================================================
	
	object BatchUploadSerializer : GeneratedSerializer<BatchUpload>
	{
		override fun childSerializers(): Array<KSerializer<*>> {
			val h:Array<KSerializer<*>?> = serializers
			// Same order as the descriptor elements. The !! depend on the companion init having
			// filled slots 2 and 6.
			return arrayOf(StringSerializer, StringSerializer, h[2]!!, StringSerializer, StringSerializer, Money.serializer(), h[6]!!)
		}

		override val descriptor: SerialDescriptor=
			PluginGeneratedSerialDescriptor(StringLookup.lookup(10178),  this, 7)
				.apply {
					// The false flag marks each of the seven elements as not optional.
					addElement(StringLookup.lookup(10179), false)
					addElement(StringLookup.lookup(10180), false)
					addElement(StringLookup.lookup(10181), false)
					addElement(StringLookup.lookup(10182), false)
					addElement(StringLookup.lookup(10183), false)
					addElement(StringLookup.lookup(10184), false)
					addElement(StringLookup.lookup(10185), false)
				}

		//-------------------------------------------------------------
		
		override fun serialize(encoder: Encoder, value: BatchUpload)
		{
			val serialDesc: SerialDescriptor = descriptor
			// beginStructure and endStructure must pair around writeSelf, and the element writes
			// go to the structure encoder, not to the outer encoder.
			val output = encoder.beginStructure(serialDesc)
			BatchUpload.writeSelf(value, output, serialDesc)
			
			output.endStructure(serialDesc)
		}
		//-------------------------------------------------------------
		
		override fun deserialize(decoder: Decoder): BatchUpload {
			val serialDesc: SerialDescriptor = descriptor
			val input = decoder.beginStructure(serialDesc)
			var uploadedFilename:String?;
			var contentDigest:String?;
			var uploadDate:LocalDate?;
			var uploadBy:String?;
			var uploadStatus:String?;
			var totalAmount:Money?;
			var batches:List<PaymentBatch>?;

			val h = serializers

			uploadedFilename = null
			contentDigest = null
			uploadDate = null
			uploadBy = null
			uploadStatus = null
			totalAmount = null
			batches = null

			// бит i установлен, если свойство с номером i прочитано
			var flag_access = 0

			var f = 0;

			// A format that decodes sequentially gives all elements in index order, so all seven
			// are read at once and the mask is set to 127 without a bit-by-bit check.
			if (input.decodeSequentially())
			{
				uploadedFilename = input.decodeStringElement(serialDesc, 0)
				contentDigest = input.decodeStringElement(serialDesc, 1)
				uploadDate = input.decodeSerializableElement(serialDesc, 2, h[2] as KSerializer<LocalDate>, uploadDate)
				uploadBy = input.decodeStringElement(serialDesc, 3)
				uploadStatus = input.decodeStringElement(serialDesc, 4)
				totalAmount  = input.decodeSerializableElement(serialDesc, 5, Money.serializer(), totalAmount)
				batches = input.decodeSerializableElement(serialDesc, 6, h[6] as KSerializer<List<PaymentBatch>>, batches)
				flag_access = 127
			}
			else
			{
				loop@ while (true)
				{
					// Other formats return element indices in input order. A repeated key reads
					// again and overwrites the earlier value, and its bit is simply set again.
					f = input.decodeElementIndex(serialDesc);
					// -1 means the structure has no more elements; any index other than 0–6 throws
					// UnknownFieldException.
					when (f) {
						0 -> {
							uploadedFilename = input.decodeStringElement(serialDesc, 0)
							flag_access = flag_access or 1
						}
						1 -> {

							contentDigest = input.decodeStringElement(serialDesc, 1)
							flag_access = flag_access or 2

						}
						2 -> {
							// The current value is passed in as the old value for the decoder to
							// use.
							uploadDate = input.decodeSerializableElement(serialDesc, 2, h[2] as KSerializer<LocalDate>, uploadDate)
							flag_access = flag_access or 4
						}
						3 -> {
							uploadBy = input.decodeStringElement(serialDesc, 3)
							flag_access = flag_access or 8
						}
						4 -> {
							uploadStatus = input.decodeStringElement(serialDesc, 4)
							flag_access = flag_access or 0x10
						}
						5 -> {
							val x = input.decodeSerializableElement(serialDesc, 5, Money.serializer(), totalAmount)

							totalAmount = x

							flag_access = flag_access or 0x20
						}
						6 -> {
							batches = input.decodeSerializableElement(serialDesc, 6, h[6] as KSerializer<List<PaymentBatch>>, batches)
							flag_access = flag_access or 0x40
						}
						-1 -> break@loop;
						else -> throw UnknownFieldException(f)
					}
				}
			}

			// The structure is closed before construction, so the input is fully consumed even
			// when the constructor then reports a missing field.
			input.endStructure(serialDesc)
			
			// Absent elements are still null here; the constructor's mask check rejects them
			// before any !! is reached.
			return BatchUpload(
				flag_access,
				uploadedFilename = uploadedFilename, 
				contentDigest = contentDigest, 
				uploadDate = uploadDate, 
				uploadBy = uploadBy, 
				uploadStatus = uploadStatus,
				totalAmount = totalAmount,
				batches = batches,
				serializationConstructorMarker = null
			)
		}
		//-------------------------------------------------------------
	}
	//=================================================================
}
