/*
 * Defines a closed set of choices that each carry a text value. The fixed choices are singletons
 * whose text comes from StringLookup by numeric id. OptionN wraps any string the caller supplies.
 * Serialization goes through ChoiceKeySerializer rather than a generated serializer.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/** A fixed set of string values plus a free-form one; serialized as the plain value. */
@Serializable(with = ChoiceKeySerializer::class)
sealed class SealedValue(val value: String) {
    /**
     * Printing a choice gives its text alone, with no class name.
     */
    override fun toString(): String = value

    /**
     * Each object's value is looked up once, when that object is first used.
     */
    object OptionA: SealedValue(StringLookup.lookup(54329))

    object OptionB: SealedValue(StringLookup.lookup(54232))

    object OptionD: SealedValue(StringLookup.lookup(54154))

    object OptionE: SealedValue(StringLookup.lookup(54191))

    object OptionF: SealedValue(StringLookup.lookup(54153))

    object OptionG: SealedValue(StringLookup.lookup(54126))

    object OptionH: SealedValue(StringLookup.lookup(54087))

    object OptionI: SealedValue(StringLookup.lookup(54013))

    object OptionJ: SealedValue(StringLookup.lookup(53941))

    object OptionK: SealedValue(StringLookup.lookup(53906))

    object OptionL: SealedValue(StringLookup.lookup(53866))

    object OptionM: SealedValue(StringLookup.lookup(53805))

    /**
     * A class rather than an object, so each instance holds its own text and is compared by
     * reference.
     */
    class OptionN(value: String): SealedValue(value)

    object OptionO: SealedValue(StringLookup.lookup(53748))

    object OptionP: SealedValue(StringLookup.lookup(53630))

    object OptionQ: SealedValue(StringLookup.lookup(53592))
}
