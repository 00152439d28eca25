package app.filter3

/** Turns the text into upper case, the same in every device locale. */
class UppercaseFilter : TextFilter {
    override fun filter(text: String): String = text.uppercase()
}
