package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/** A fixed set of string values plus a free-form one; serialized as the plain value. */
@Serializable(with = ValueKeySerializer::class)
sealed class SealedKind(val value: String) {
    override fun toString(): String = value

    object OptionA: SealedKind(StringLookup.lookup(18359))

    object OptionB: SealedKind(StringLookup.lookup(18350))

    object OptionD: SealedKind(StringLookup.lookup(18349))

    /**
     * Free-form case. It is a plain class, so equality is by identity, not by value.
     */
    class OptionE(value: String): SealedKind(value)
}
