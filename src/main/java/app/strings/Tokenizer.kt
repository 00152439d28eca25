/*
 * Splits a string into tokens by trying regex rules, in the map's iteration order, against the
 * text not yet consumed; tokenRegex builds rule patterns by putting a decoded prefix before the
 * given pattern.
 */
package app.strings

import kotlin.text.Regex

internal object Tokenizer {
    internal abstract class LexerException(message: String) : Exception(message)

    internal class NoMatchingTokenException(input: String) : 
        LexerException(StringDecoder.decode(33482) + input)

    fun tokenize(input: String, rules: Map<Regex, (String) -> Any?>): List<Any?> {
        val tokens = mutableListOf<Any?>()
        var position = 0

        while (position < input.length) {
            var matched = false
            for ((regex, action) in rules) {
                // Empty matches are skipped, so every accepted match moves the cursor forward and
                // the loop cannot stall.
                val matchResult = regex.find(input.substring(position))?.takeIf { it.value.isNotEmpty() } ?: continue

                // A null action result consumes the matched text without adding a token.
                action(matchResult.value)?.let {
                    tokens.add(it)
                }

                position += matchResult.value.length
                matched = true
                break
            }
            if (!matched) {
                throw NoMatchingTokenException(input)
            }
        }

        return tokens
    }

    fun tokenRegex(pattern: String) = Regex(StringDecoder.decode(18367) + pattern)

    /** Same as [tokenRegex]. */
    fun anchoredRegex(pattern: String) = tokenRegex(pattern)

}
