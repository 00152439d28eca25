/*
 * A serializable value that holds a transfer request's label, optional text, reference, two flags,
 * id and two named counter accounts. Equality and hashing use all eight constructor properties,
 * private ones included, so two instances match only when every field is equal. toString joins
 * fixed pieces from StringLookup with each field's value.
 */
package app.model10

import kotlinx.serialization.Serializable
import app.strings.StringLookup

/**
 * Constructor parameters with defaults are optional during kotlinx deserialization, so missing
 * keys become null.
 */
@Serializable
class TransferRequest(
    val label: String,
    private val text: String? = null,
    val reference: String? = null,
    private val enabled: Boolean? = null,
    val notify: Boolean? = null,
    val id: String? = null,
    val counterAccount: NamedAccount? = null,
    val counterAccountProposal: NamedAccount? = null
) {
    /** The item's id; the same as [id]. */
    val identifier: String? get() = id

    /**
     * The class is final, so the is check admits only exact TransferRequest instances; identifier
     * is derived from id and adds nothing to the comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransferRequest) return false
        return label == other.label &&
                text == other.text &&
                reference == other.reference &&
                enabled == other.enabled &&
                notify == other.notify &&
                id == other.id &&
                counterAccount == other.counterAccount &&
                counterAccountProposal == other.counterAccountProposal
    }

    /**
     * Fields are folded with multiplier 31 in the same order as equals, and each null adds 0, so
     * equal objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (reference?.hashCode() ?: 0)
        result = 31 * result + (enabled?.hashCode() ?: 0)
        result = 31 * result + (notify?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (counterAccount?.hashCode() ?: 0)
        result = 31 * result + (counterAccountProposal?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // A null field appears as the text null, because string concatenation renders nulls that
        // way.
        return StringLookup.get(13489) +
                label +
                StringLookup.get(13490) +
                text +
                StringLookup.get(13491) +
                reference +
                StringLookup.get(13492) +
                enabled +
                StringLookup.get(13493) +
                notify +
                StringLookup.get(13494) +
                id +
                StringLookup.get(13495) +
                counterAccount +
                StringLookup.get(13496) +
                counterAccountProposal +
                StringLookup.get(13497)
    }
}
