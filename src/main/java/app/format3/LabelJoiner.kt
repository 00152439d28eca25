/*
 * Prefixes text with the pair-grouped label and a separator, or returns text alone when grouping
 * yields blank.
 */
package app.format3

import app.format3.PairGrouper.groupPairs
import app.strings.bk_2

object LabelJoiner {

    fun joinLabel(
        label: String?,
        text: String,
    ): String = (label ?: bk_2.a(49396))
        .groupPairs()
        .takeIf { it.isNotBlank() }
        ?.let { it + bk_2.a(49397) + text }
        ?: text
}
