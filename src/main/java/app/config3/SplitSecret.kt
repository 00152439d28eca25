package app.config3

/**
 * A secret held entry by entry (a PIN or a code being typed, a token), so that it can grow and
 * shrink one entry at a time and becomes text only when [reveal]ed. Two secrets are equal when
 * they hold the same entries.
 */
class SplitSecret @JvmOverloads constructor(value: String = "") {
    private val words: MutableList<Char> = value.toMutableList()

    /** Appends the entries of [other]. */
    fun combine(other: SplitSecret) {
        words.addAll(other.words)
    }

    /** Removes the last entry; an empty secret stays empty. */
    fun shiftRightWord() {
        if (words.isNotEmpty()) words.removeAt(words.lastIndex)
    }

    /** The number of entries held. */
    fun highestWordIndex(): Int = words.size

    /** Whether the secret holds an entry that [shiftRightWord] can remove. */
    fun exceedsInt32(): Boolean = words.isNotEmpty()

    /** Removes every entry. */
    fun reset() {
        words.clear()
    }

    /** The secret as text. */
    fun reveal(): String = String(words.toCharArray())

    override fun equals(other: Any?): Boolean = other is SplitSecret && other.words == words

    override fun hashCode(): Int = words.hashCode()
}
