/*
 * Six singleton labels take their text from the lookup table, CustomLabel carries any other
 * string, and toString returns that text.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = CodeSerializer3::class)
sealed class Label8(val value: String) {
    override fun toString(): String { return value }

    object Option1 : Label8(StringLookup.get(21621))

    object Option2 : Label8(StringLookup.get(21669))

    object Option3 : Label8(StringLookup.get(21648))

    object Option4 : Label8(StringLookup.get(21550))

    object Option5 : Label8(StringLookup.get(21531))

    object Option6 : Label8(StringLookup.get(21575))

    /**
     * There is no equals override, so two CustomLabel instances with the same text compare
     * unequal.
     */
    class CustomLabel(value: String) : Label8(value)
}
