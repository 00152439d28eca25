package app.filter3

/** Keeps the digits of a number that is typed in groups, and the dashes that separate them. */
object DashSeparatorFilter : TextFilter {
    override fun filter(text: String): String = text.filter { it.isDigit() || it == '-' }
}
