/*
 * Holds one binding record: a required status plus optional type, two customer names, title and
 * detail lines, serialized with kotlinx.serialization. Status and type are open value sets, each a
 * sealed class of known singletons plus a custom subclass that keeps any other string. Their
 * serializers write only the raw string and, on reading, map it back to the known singleton with
 * the same value or else wrap it in a custom instance. equals and hashCode compare all six
 * properties by value.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
class AppBinding2 constructor(
  val appBindingStatus: BindingStatus,
  val appBindingType: AppBindingType? = null,
  val customerName: String? = null,
  val informalCustomerName: String? = null,
  val title: String? = null,
  val details: List<String>? = null
) {
  /**
   * Every property takes part, so two records are equal only when status, type, both names, title
   * and the detail list all match; a null matches only null.
   */
  override operator fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AppBinding2) return false
    if (appBindingStatus != other.appBindingStatus) return false
    if (appBindingType != other.appBindingType) return false
    if (customerName != other.customerName) return false
    if (informalCustomerName != other.informalCustomerName) return false
    if (title != other.title) return false
    if (details != other.details) return false
    return true
  }

  override fun hashCode(): Int {
    // Folds the six hashes in declaration order with multiplier 31, counting a null as 0, and
    // stays consistent with equals; for example status hash 1 with every other property null gives
    // 1 × 31^5 = 28629151, and larger values wrap on Int overflow.
    return ((((((((appBindingStatus.hashCode() * 31 + (appBindingType?.hashCode() ?: 0)) * 31 +
        (customerName?.hashCode() ?: 0)) * 31 +
        (informalCustomerName?.hashCode() ?: 0)) * 31) + (title?.hashCode() ?: 0)) * 31) +
        (details?.hashCode() ?: 0)))
  }

  override fun toString(): String {
    // Builds the text by joining the StringLookup pieces with each property, so a null property
    // appears as "null".
    return StringLookup.get(11663) + appBindingStatus + StringLookup.get(11664) + appBindingType +
        StringLookup.get(11665) + customerName + StringLookup.get(11666) + informalCustomerName +
        StringLookup.get(11667) + title + StringLookup.get(11668) + details + StringLookup.get(11669)
  }

  @Serializable(with = BindingStatusSerializer::class)
  sealed class BindingStatus constructor(val value: String) {
    override fun toString() = value

    /**
     * A known binding status.
     */
    object ThirdStatus : BindingStatus(StringLookup.get(44269))
    object SecondStatus : BindingStatus(StringLookup.get(44289))
    object FirstStatus : BindingStatus(StringLookup.get(44402))

    /**
     * A binding status that matches none of the known ones; keeps the raw value.
     */
    class CustomStatus constructor(value: String) : BindingStatus(value)
  }

  /**
   * Keeps a status as a plain string on the wire, so the descriptor is the String one.
   */
  object BindingStatusSerializer : KSerializer<BindingStatus> {
    override val descriptor = String.serializer().descriptor

    /**
     * Must list every known status object, or one that is left out comes back from reading as a
     * CustomStatus.
     */
    private val allStatuses: List<BindingStatus> by lazy {
      listOf(
          BindingStatus.FirstStatus,
          BindingStatus.SecondStatus,
          BindingStatus.ThirdStatus,
      )
    }

    override fun deserialize(decoder: Decoder): BindingStatus {
      val stringValue = decoder.decodeSerializableValue(String.serializer())
      // Matching is by exact, case-sensitive value, so a raw string equal to a known value always
      // yields that singleton and never a CustomStatus.
      return allStatuses.firstOrNull { it.value == stringValue } ?: BindingStatus.CustomStatus(stringValue)
    }

    override fun serialize(encoder: Encoder, value: BindingStatus) {
      // Writes only the raw value, so a known singleton and a CustomStatus with the same string
      // produce identical output.
      encoder.encodeSerializableValue(String.serializer(), value.value)
    }
  }

  @Serializable(with = AppBindingTypeSerializer::class)
  sealed class AppBindingType constructor(val value: String) {
    override fun toString() = value

    /**
     * A known binding type.
     */
    object FirstType : AppBindingType(StringLookup.get(50290))
    object SecondType : AppBindingType(StringLookup.get(50346))

    /**
     * A binding type that matches none of the known ones; keeps the raw value.
     */
    class CustomType constructor(value: String) : AppBindingType(value)
  }

  object AppBindingTypeSerializer : KSerializer<AppBindingType> {
    override val descriptor = String.serializer().descriptor

    private val allTypes: List<AppBindingType> by lazy {
      listOf(
          AppBindingType.FirstType,
          AppBindingType.SecondType,
      )
    }

    override fun deserialize(decoder: Decoder): AppBindingType {
      val stringValue = decoder.decodeSerializableValue(String.serializer())
      // Same lookup as for status: exact match on value against FirstType and SecondType,
      // otherwise the raw string is kept in a CustomType.
      return allTypes.firstOrNull { it.value == stringValue } ?: AppBindingType.CustomType(stringValue)
    }

    override fun serialize(encoder: Encoder, value: AppBindingType) {
      encoder.encodeSerializableValue(String.serializer(), value.value)
    }
  }
}
