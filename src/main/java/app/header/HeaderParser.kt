/*
 * Parses a header string into a ParamList of HeaderParam entries. parse tokenizes the input with
 * FACTORIES, and parseList then walks the tokens through one shared TokenCursor. For each name,
 * parseList calls parseItem, which reads a value from that same cursor when one follows. unquote
 * is applied to quoted names and to quoted values.
 */
package app.header

import app.strings.TokenCursor
import app.strings.Tokenizer
import app.strings.bk_2

class HeaderParser(private val input: String) {

    private sealed class Token {
        data class WordToken(val value: String) : Token()
        data class QuotedToken(val value: String) : Token()
        object SeparatorToken : Token()
        object EndToken : Token()
    }

    companion object {
        private val FACTORIES: Map<Regex, (String) -> Token?> = mapOf(
            Tokenizer.anchoredRegex(bk_2.a(30904)) to { _: String -> null },
            Tokenizer.anchoredRegex(bk_2.a(30905)) to { s: String -> Token.WordToken(s) },
            Tokenizer.anchoredRegex(bk_2.a(30906)) to { s: String -> Token.QuotedToken(s) },
            Tokenizer.anchoredRegex(bk_2.a(30907)) to { _: String -> Token.EndToken },
            Tokenizer.anchoredRegex(bk_2.a(30908)) to { _: String -> Token.SeparatorToken },
        )

        // Drops the first and last character, then applies the replacements
        private fun unquote(s: String): String {
            return s
                .drop(1)
                .dropLast(1)
                .replace(bk_2.a(45118), bk_2.a(45119))
                .replace(bk_2.a(45120), bk_2.a(45121))
        }
    }

    fun parse(): ParamList {
        // filterIsInstance keeps only Token instances, so any null produced by a factory, such as
        // the first one, is dropped here.
        return parseList(Tokenizer.tokenize(input, FACTORIES).filterIsInstance<Token>())
    }

    private fun parseItem(name: String, cursor: TokenCursor<Token>): HeaderParam {
        // An EndToken right after a name means a value must follow. Without one, the name becomes
        // a FlagParam and no token is consumed.
        if (cursor.peek() is Token.EndToken) {
            cursor.next()
            // The value must be a word or quoted token. If input ends here it throws
            // EndedAbruptly, and any other token throws with the cursor position.
            return when (val t = cursor.next() ?: throw TokenCursor.EndedAbruptly(input)) {
                is Token.WordToken -> HeaderParam.ValueParam(name, t.value)
                is Token.QuotedToken -> HeaderParam.ValueParam(name, unquote(t.value))
                else -> throw TokenCursor.UnexpectedTokenException(input, t, cursor.position)
            }
        } else {
            return HeaderParam.FlagParam(name)
        }
    }

    private fun parseList(list: List<Token>): ParamList {
        val params = mutableListOf<HeaderParam>()
        val cursor = TokenCursor(list)
        // Separators are skipped, while an EndToken where a name is expected throws.
        while (cursor.peek() != null) {
            when (val t = cursor.next()) {
                is Token.WordToken -> {
                    params += parseItem(t.value, cursor)
                }
                is Token.QuotedToken -> {
                    params += parseItem(unquote(t.value), cursor)
                }
                is Token.EndToken -> throw TokenCursor.UnexpectedTokenException(input, t, cursor.position)
                is Token.SeparatorToken -> {}
                null -> {}
            }
        }
        return ParamList(params)
    }
}
