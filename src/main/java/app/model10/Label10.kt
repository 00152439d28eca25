/*
 * Sealed label holding a string: three fixed objects decode theirs via StringLookup, and
 * CustomLabel wraps caller-supplied text.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = ReferenceTypeSerializer2::class)
sealed class Label10(val value: String) {
    /**
     * Printing a label yields its raw text.
     */
    override fun toString(): String = value

    object FixedLabelA: Label10(StringLookup.decode(5628))
    object FixedLabelB: Label10(StringLookup.decode(5598))

    class CustomLabel (value: String): Label10(value)

    object FixedLabelC: Label10(StringLookup.decode(4766))
}
