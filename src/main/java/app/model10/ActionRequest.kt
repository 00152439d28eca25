/*
 * Models a request that pairs an action type and an action status with an optional questionnaire
 * UUID and an optional description, all serializable with kotlinx.serialization. Type and status
 * are sealed classes. Their known values are singleton objects whose strings come from
 * StringLookup, and a Custom subclass wraps any other string. Each has a serializer that writes a
 * plain string and, on decode, matches it against a lazily built list of the known objects,
 * falling back to the Custom wrapper. Equality, hashing and toString all cover the same four
 * properties.
 */
package app.model10

import app.strings.StringLookup
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
public class ActionRequest(
    public val actionType: ActionType,
    public val actionStatus: ActionStatus,
    @Contextual
    public val cddQuestionnaireUUID: UUID? = null,
    public val businessActivityDescription: String? = null
) {
  @Serializable(with = ActionStatusSerializer::class)
  public sealed class ActionStatus (open val value: String) {
    public override fun toString(): String = value

    public object KnownActionStatusA : ActionStatus(value = StringLookup.lookup(35610))

    public object KnownActionStatusB : ActionStatus(value = StringLookup.lookup(35576))

    public class CustomActionStatus(override val value: String) : ActionStatus(value)
  }

  public object ActionStatusSerializer : KSerializer<ActionStatus> {
    /**
     * Built on first use rather than when the serializer object initializes; firstOrNull returns
     * the earliest match, so list order decides which object wins if two ever share a value.
     */
    private val knownValues: List<ActionStatus> by lazy { listOf(
        ActionStatus.KnownActionStatusB, ActionStatus.KnownActionStatusA) }

    /**
     * Reuses String's descriptor so formats treat a status as a primitive string, not a structured
     * object.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    // Values not in knownValues are kept as CustomActionStatus.
    override fun deserialize(decoder: Decoder): ActionStatus {
      val string = decoder.decodeSerializableValue(String.serializer())
      // A decoded string equal to KnownActionStatusB.value yields that same singleton, while
      // "abc", matching nothing, yields a new CustomActionStatus("abc").
      return knownValues.firstOrNull { it.value == string } ?:
          ActionStatus.CustomActionStatus(string)
    }

    /**
     * Writes only the inner value, so a custom status round-trips to the same string and a known
     * one decodes back to its singleton.
     */
    override fun serialize(encoder: Encoder, `value`: ActionStatus): Unit =
        encoder.encodeSerializableValue(String.serializer(), value.value)
  }

  @Serializable(with = ActionTypeSerializer::class)
  public sealed class ActionType (open val value: String) {
    public override fun toString(): String = value

    public object ActionTypeA : ActionType(value = StringLookup.lookup(30775))

    public object ActionTypeB : ActionType(value = StringLookup.lookup(30825))

    public object ActionTypeC : ActionType(value = StringLookup.lookup(30813))

    public object ActionTypeD : ActionType(value = StringLookup.lookup(30711))

    public object ActionTypeE : ActionType(value = StringLookup.lookup(30695))

    public object ActionTypeF : ActionType(value = StringLookup.lookup(30758))

    public object ActionTypeG : ActionType(value = StringLookup.lookup(30763))

    public object ActionTypeH : ActionType(value = StringLookup.lookup(30732))

    public object ActionTypeJ : ActionType(value = StringLookup.lookup(30638))

    public object ActionTypeK : ActionType(value = StringLookup.lookup(30694))

    public object ActionTypeL : ActionType(value = StringLookup.lookup(30674))

    public object ActionTypeM : ActionType(value = StringLookup.lookup(32369))

    public object ActionTypeN : ActionType(value = StringLookup.lookup(32294))

    public object ActionTypeO : ActionType(value = StringLookup.lookup(32447))

    public object ActionTypeP : ActionType(value = StringLookup.lookup(32410))

    public object ActionTypeQ : ActionType(value = StringLookup.lookup(32175))

    public object ActionTypeS : ActionType(value = StringLookup.lookup(32281))

    public class CustomActionType(override val value: String) : ActionType(value)
  }

  public object ActionTypeSerializer : KSerializer<ActionType> {
    /**
     * Holds all seventeen known types, with the same lazy construction and first-match rule as the
     * status list.
     */
    private val knownValues: List<ActionType> by lazy { listOf(
        ActionType.ActionTypeS,
        ActionType.ActionTypeB,
        ActionType.ActionTypeA,
        ActionType.ActionTypeD,
        ActionType.ActionTypeG,
        ActionType.ActionTypeF,
        ActionType.ActionTypeE,
        ActionType.ActionTypeN,
        ActionType.ActionTypeL,
        ActionType.ActionTypeC,
        ActionType.ActionTypeH,
        ActionType.ActionTypeO,
        ActionType.ActionTypeJ,
        ActionType.ActionTypeP,
        ActionType.ActionTypeM,
        ActionType.ActionTypeQ,
        ActionType.ActionTypeK) }

    override val descriptor: SerialDescriptor = String.serializer().descriptor

    // Values not in knownValues are kept as CustomActionType.
    override fun deserialize(decoder: Decoder): ActionType {
      val string = decoder.decodeSerializableValue(String.serializer())
      return knownValues.firstOrNull { it.value == string } ?:
          ActionType.CustomActionType(string)
    }

    override fun serialize(encoder: Encoder, `value`: ActionType): Unit =
        encoder.encodeSerializableValue(String.serializer(), value.value)
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionRequest) return false
    // None of the sealed types override equals, so type and status match only as the same
    // instance. That holds for the known singletons, but two separately decoded custom values with
    // equal strings compare unequal.
    if (actionType != other.actionType) return false
    if (actionStatus != other.actionStatus) return false
    if (cddQuestionnaireUUID != other.cddQuestionnaireUUID) return false
    if (businessActivityDescription != other.businessActivityDescription) return false
    return true
  }

  public override fun hashCode(): Int {
    // Combines the fields in property order with multiplier 31, and a null optional contributes 0,
    // so requests that are equal here get equal hashes.
    var result = actionType.hashCode()
    result = 31 * result + actionStatus.hashCode()
    result = 31 * result + (cddQuestionnaireUUID?.hashCode() ?: 0)
    result = 31 * result + (businessActivityDescription?.hashCode() ?: 0)
    return result
  }

  /**
   * Interleaves five looked-up fragments with the four properties; a null optional prints as
   * "null".
   */
  public override fun toString(): String = "${StringLookup.lookup(35071)}$actionType${StringLookup.lookup(35072)}$actionStatus${StringLookup.lookup(35073)}$cddQuestionnaireUUID${StringLookup.lookup(35074)}$businessActivityDescription${StringLookup.lookup(35075)}"
}
