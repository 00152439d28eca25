/*
 * Serializes HeaderParams into header text. Flags are written as bare names; values as the name, a
 * joiner, then the value, which is quoted and escaped when it contains any of the listed
 * substrings. Entries are joined by the caller's delimiter plus a fixed suffix.
 */
package app.header

import app.strings.bk_2

class HeaderWriter(private val params: List<HeaderParam>) {

    private fun quoteIfNeeded(value: String): String {
        // findAnyOf returns null only when none of the listed strings occurs, and such values are
        // returned unchanged.
        if (value.findAnyOf(
                listOf(
                    bk_2.a(30957),
                    bk_2.a(30958),
                    bk_2.a(30959),
                    bk_2.a(30960),
                    bk_2.a(30955),
                    bk_2.a(30956)
                )
            ) != null
        ) {
            val quote = bk_2.a(30965)
            // The two replacements run in sequence, so the second sees the output of the first.
            return quote +
                value
                    .replace(bk_2.a(30961), bk_2.a(30962))
                    .replace(bk_2.a(30963), bk_2.a(30964)) +
                quote
        } else {
            return value
        }
    }

    fun serialize(delimiter: String): String {
        return params
            .joinToString(separator = delimiter + bk_2.a(30967)) {
                when (it) {
                    is HeaderParam.FlagParam -> it.name
                    is HeaderParam.ValueParam -> it.name + bk_2.a(17172) + quoteIfNeeded(it.value)
                }
            }
    }
}
