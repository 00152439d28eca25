package app.strings

/**
 * Reads a list of tokens front to back. [peek] looks at the next token, [next] takes it; both
 * give null once the list is used up. [position] is the index of the next token.
 */
class TokenCursor<T>(private val tokens: List<T>) {

    /** Index of the next token. */
    var position: Int = 0
        private set

    /** The next token, left in place, or null at the end. */
    fun peek(): T? = tokens.getOrNull(position)

    /** The next token, consumed, or null at the end. */
    fun next(): T? = tokens.getOrNull(position)?.also { position++ }

    /** A token list that does not parse. */
    abstract class ParserException(message: String) : Exception(message)

    /** [input] ended where a token was still needed. */
    class EndedAbruptly(input: String) : ParserException(input)

    /** [token] at [position] of [input] is not allowed there. */
    class UnexpectedTokenException(input: String, token: Any?, position: Int) :
        ParserException(listOf(input, token, position).joinToString())
}
