package app.filter3

/** Keeps only the characters found in [allowedChars]. */
class AllowedCharsFilter(val allowedChars: String) : TextFilter {
    override fun filter(text: String): String = text.filter { it in allowedChars }
}
