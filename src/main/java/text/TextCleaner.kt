package text

/**
 * Cleans an account number, IBAN or contact number for comparing and searching: drops the
 * whitespace that groups its characters.
 */
object TextCleaner {
    /** This cleaner, under the name most callers reach it by. */
    val instance: TextCleaner
        get() = this

    /** [text] without its whitespace, or null when [text] is null or nothing is left. */
    fun cleanText(text: String?): String? =
        text?.filterNot { it.isWhitespace() }?.takeIf { it.isNotEmpty() }

    /** The same as [cleanText]. */
    fun clean(text: String?): String? = cleanText(text)
}
