/*
 * Splits strings of six or more characters into two-character chunks joined by a separator;
 * otherwise returns a fallback.
 */
package app.format3

import app.strings.bk_2

object PairGrouper {

    fun String.groupPairs(): String = takeIf {
        it.isNotBlank() && it.length >= 6
    }?.chunked(
        2,
    )?.reduce { acc, chunk ->
        "$acc${bk_2.a(49331)}$chunk"
    } ?: bk_2.a(49333)
}
