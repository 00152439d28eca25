package mrz

/** Corrects characters that text recognition commonly confuses in a machine-readable zone. */
interface TextCleaner {
    /** [value] with the corrections for digit positions applied. */
    fun normalizeDigits(value: String): String

    /** [value] with the corrections for letter positions applied. */
    fun normalizeLetters(value: String): String
}
