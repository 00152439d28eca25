package mrz

/**
 * A field read together with its check digit: the [raw] characters, the same with fillers
 * normalised ([filled]), the check digit read after it ([expectedDigit]) and that digit's index in
 * the line ([checkIndex]).
 */
data class Gender(
    val raw: String,
    val filled: String,
    val expectedDigit: String,
    val checkIndex: Int,
) {
    /** The characters as read, fillers included. */
    val text: String get() = raw

    /** The characters as read, under the name the profile mapper reads them by. */
    val code: String get() = raw

    /** The characters the check digit covers. */
    val value: String get() = raw

    /** The check digit read after the field. */
    val checkDigit: String get() = expectedDigit

    /** Index of the last character the field takes up in the line, its check digit included. */
    fun endIndex(): Int = checkIndex
}
