package app.model10

import app.strings.StringLookup
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
class PaymentRequest(
  val productId: String,
  val name: String,
  val account: Account3,
  @Contextual
  val paymentType: CodeValue4? = null,
  val amount: Money? = null,
  val sweepAmount: SweepSettings? = null,
  val recurringDetails: RecurringSchedule? = null,
  val structuredDescription: String? = null,
  val freeDescription: String? = null,
  @Contextual
  val paymentDate: LocalDate? = null,
  val foreignPaymentDetails: BeneficiaryRequest? = null,
  val gift: Boolean? = null,
  val type: String? = null,
  val typeCode: String? = null,
  val typeCategory: TypeCategory? = null,
  val transferId: String? = null,
  val removeAction: RemoveAction? = null,
) {
  /**
   * Compares all eighteen properties in declaration order after an identity shortcut. The class is
   * not a data class, so a new constructor property must be added here, in hashCode and in
   * toString.
   */
  override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if(other !is PaymentRequest) return false
    if(productId != other.productId) return false
    if(name != other.name) return false
    if(account != other.account) return false
    if(paymentType != other.paymentType) return false
    if(amount != other.amount) return false
    if(sweepAmount != other.sweepAmount) return false
    if(recurringDetails != other.recurringDetails) return false
    if(structuredDescription != other.structuredDescription) return false
    if(freeDescription != other.freeDescription) return false
    if(paymentDate != other.paymentDate) return false
    if(foreignPaymentDetails != other.foreignPaymentDetails) return false
    if(gift != other.gift) return false
    if(type != other.type) return false
    if(typeCode != other.typeCode) return false
    if(typeCategory != other.typeCategory) return false
    if(transferId != other.transferId) return false
    if(removeAction != other.removeAction) return false

    return true
  }
  /**
   * Folds each property into h with multiplier 31, with null counting as 0, over the same fields
   * equals compares. Int overflow wraps silently. For example, a productId hash of 1 and a name
   * hash of 2 give 1*31+2 = 33 before account is mixed in.
   */
  override fun hashCode(): Int {
    var h = productId.hashCode()
    h = h * 31 + name.hashCode()
    h = h * 31 + account.hashCode()
    h = h * 31 + (paymentType?.hashCode() ?: 0)
    h = h * 31 + (amount?.hashCode() ?: 0)
    h = h * 31 + (sweepAmount?.hashCode() ?: 0)
    h = h * 31 + (recurringDetails?.hashCode() ?: 0)
    h = h * 31 + (structuredDescription?.hashCode() ?: 0)
    h = h * 31 + (freeDescription?.hashCode() ?: 0)
    h = h * 31 + (paymentDate?.hashCode() ?: 0)
    h = h * 31 + (foreignPaymentDetails?.hashCode() ?: 0)
    h = h * 31 + (gift?.hashCode() ?: 0)
    h = h * 31 + (type?.hashCode() ?: 0)
    h = h * 31 + (typeCode?.hashCode() ?: 0)
    h = h * 31 + (typeCategory?.hashCode() ?: 0)
    h = h * 31 + (transferId?.hashCode() ?: 0)
    h = h * 31 + (removeAction?.hashCode() ?: 0)
    return h
  }
  /**
   * Each property is preceded by a label fetched from StringLookup by number, in declaration
   * order. A null property prints as the text null, and the final lookup closes the string.
   */
  override fun toString(): String {
    val sb = StringBuilder()

    sb.append(StringLookup.get(33798)).append(productId)
    sb.append(StringLookup.get(33799)).append(name)
    sb.append(StringLookup.get(33800)).append(account)
    sb.append(StringLookup.get(33801)).append(paymentType)
    sb.append(StringLookup.get(33802)).append(amount)
    sb.append(StringLookup.get(33803)).append(sweepAmount)
    sb.append(StringLookup.get(33804)).append(recurringDetails)
    sb.append(StringLookup.get(33805)).append(structuredDescription)
    sb.append(StringLookup.get(33806)).append(freeDescription)
    sb.append(StringLookup.get(33807)).append(paymentDate)
    sb.append(StringLookup.get(33808)).append(foreignPaymentDetails)
    sb.append(StringLookup.get(33809)).append(gift)
    sb.append(StringLookup.get(33810)).append(type)
    sb.append(StringLookup.get(33811)).append(typeCode)
    sb.append(StringLookup.get(33812)).append(typeCategory)
    sb.append(StringLookup.get(33813)).append(transferId)
    sb.append(StringLookup.get(33814)).append(removeAction)
    sb.append(StringLookup.get(33815))

    return sb.toString()
  }
}
/**
 * Serialized as its bare string value through RemoveActionSerializer. The three objects are the
 * known values, and RemoveActionCustom carries any other string. Custom does not override equals,
 * so two custom instances with the same text are unequal, and so are PaymentRequests holding them.
 */
@Serializable(RemoveActionSerializer::class)
sealed class RemoveAction(val `value`: String) {
  object RemoveActionFirst : RemoveAction(StringLookup.get(10440))

  object RemoveActionSecond : RemoveAction(StringLookup.get(9732))

  object RemoveActionThird : RemoveAction(StringLookup.get(9810))

  class RemoveActionCustom(`value`: String) : RemoveAction(value)

  override fun toString(): String = value
}
object RemoveActionSerializer : KSerializer<RemoveAction> {
  /**
   * Built lazily, so StringLookup is first consulted on the first decode, not when the object
   * loads. The list order differs from the declarations, and find returns the first match, so the
   * order matters only if two constants resolve to the same string.
   */
  private val valuesLazy: Lazy<List<RemoveAction>> = lazy { listOf(
    RemoveAction.RemoveActionSecond,
    RemoveAction.RemoveActionFirst,
    RemoveAction.RemoveActionThird
  ) }

  private val values: List<RemoveAction> by valuesLazy

  /**
   * Reusing the String descriptor makes formats treat the value as a primitive string, such as a
   * JSON string rather than an object.
   */
  override val descriptor: SerialDescriptor = String.serializer().descriptor

  /**
   * Writes the raw value, so a custom instance encodes back to the same text it was decoded from.
   */
  override fun serialize(encoder: Encoder, `value`: RemoveAction) {
    encoder.encodeSerializableValue(String.serializer(), value.value)
  }

  override fun deserialize(decoder: Decoder): RemoveAction {
    // Matching against the known values is exact and case-sensitive.
    val raw: String = decoder.decodeSerializableValue(String.serializer())
    val id = raw
    // Values not in the known list are kept as a custom instance
    return values.find { it.value == id } ?: RemoveAction.RemoveActionCustom(id)
  }
}
/**
 * Uses the same string-backed scheme as RemoveAction, with four known objects and
 * TypeCategoryCustom for any other string.
 */
@Serializable(TypeCategorySerializer::class)
sealed class TypeCategory(val `value`: String) {
  object TypeCategoryFirst : TypeCategory(StringLookup.get(47339))

  object TypeCategorySecond : TypeCategory(StringLookup.get(47379))

  object TypeCategoryThird : TypeCategory(StringLookup.get(47696))

  object TypeCategoryFourth : TypeCategory(StringLookup.get(47637))

  class TypeCategoryCustom(`value`: String) : TypeCategory(value)

  override fun toString(): String = value
}
object TypeCategorySerializer : KSerializer<TypeCategory> {
  /**
   * Kept in declaration order, so the first declared constant wins if two ever share a value.
   */
  private val valuesLazy: Lazy<List<TypeCategory>> = lazy { listOf(
    TypeCategory.TypeCategoryFirst,
    TypeCategory.TypeCategorySecond,
    TypeCategory.TypeCategoryThird,
    TypeCategory.TypeCategoryFourth
  ) }

  private val values: List<TypeCategory> by valuesLazy

  override val descriptor: SerialDescriptor = String.serializer().descriptor

  override fun serialize(encoder: Encoder, `value`: TypeCategory) {
    encoder.encodeSerializableValue(String.serializer(), value.value)
  }

  /**
   * Decoding never fails on an unknown string, so callers must handle TypeCategoryCustom alongside
   * the four objects, for example in an exhaustive when.
   */
  override fun deserialize(decoder: Decoder): TypeCategory {
    val raw: String = decoder.decodeSerializableValue(String.serializer())
    val id = raw
    // Values not in the known list are kept as a custom instance
    return values.find { it.value == id } ?: TypeCategory.TypeCategoryCustom(id)
  }
}
