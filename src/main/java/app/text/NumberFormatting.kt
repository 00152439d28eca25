package app.text

/**
 * Turns the text of an input field into the value to keep, or null when there is none. The flag
 * is the implementation's own: grouping-only for number formatters, blank-allowed for trimmers.
 */
interface NumberFormatting {
    fun convert(text: String, strip: Boolean): String?
}
