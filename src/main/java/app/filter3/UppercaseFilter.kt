package app.filter3

/** Turns every letter into its capital. */
class UppercaseFilter : TextFilter {
    override fun filter(text: String): String = text.uppercase()
}
