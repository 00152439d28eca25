package app.filter3

/** Keeps at most [maxLength] characters; the rest of the text is dropped. */
class MaxLengthFilter(val maxLength: Int) : TextFilter {
    override fun filter(text: String): String = text.take(maxLength.coerceAtLeast(0))
}
