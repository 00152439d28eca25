/*
 * Wraps a string in delimiters and inserts an escape marker before each backslash or double quote.
 */
package app.payload2

import app.strings.StringLookup

object StringQuoter {
    fun quoteString(s: String): String {
        var escaped = StringLookup.lookup(48129)
        for (i in s.indices) {
            val char = s[i]
            if (char == '\\' || char == '"')
                escaped += StringLookup.lookup(48130)
            escaped += char
        }
        return "${StringLookup.lookup(48131)}$escaped${StringLookup.lookup(48131)}"
    }
}
