package mrz

/**
 * Clean-up of the fields of a machine-readable zone read by text recognition, which confuses some
 * letters with digits. Numeric fields (dates, check digits) get letters read as their look-alike
 * digits, alphabetic fields (names, codes) get digits read as their look-alike letters. The filler
 * '<' is kept unless a function says otherwise.
 */
object CheckDigits {
    private const val FILLER = '<'

    private val letterToDigit = mapOf(
        'O' to '0', 'Q' to '0', 'D' to '0', 'I' to '1', 'L' to '1',
        'Z' to '2', 'S' to '5', 'G' to '6', 'B' to '8',
    )
    private val digitToLetter = mapOf(
        '0' to 'O', '1' to 'I', '2' to 'Z', '5' to 'S', '6' to 'G', '8' to 'B',
    )

    private fun toDigits(text: String): String = text.map { letterToDigit[it] ?: it }.joinToString("")

    private fun toLetters(text: String): String = text.map { digitToLetter[it] ?: it }.joinToString("")

    /** A numeric field with look-alike letters read as digits. */
    fun cleanNumeric(text: String): String = toDigits(text)

    /** Same as [cleanNumeric]. */
    fun normalizeNumericField(text: String): String = toDigits(text)

    /** A check digit with a look-alike letter read as a digit; the filler stays. */
    fun normalizeCheckDigit(text: String): String = toDigits(text)

    /** Same as [normalizeCheckDigit]. */
    fun checkDigit(text: String): String = toDigits(text)

    /** An alphabetic field with look-alike digits read as letters. */
    fun checkDigits(text: String): String = toLetters(text)

    /** Same as [checkDigits], for name fields. */
    fun formatName(text: String): String = toLetters(text)

    /** Same as [checkDigits], for the name parts of the composite check data. */
    fun normalizeCompositePart(text: String): String = toLetters(text)

    /** An alphanumeric field with the blanks that recognition put into it removed. */
    fun normalizeField(text: String): String = text.filterNot(Char::isWhitespace)

    /** Same as [normalizeField], for the data a composite check digit covers. */
    fun format(text: String): String = normalizeField(text)

    /** [text] without its filler characters. */
    fun stripFiller(text: String): String = text.filterNot { it == FILLER }
}
