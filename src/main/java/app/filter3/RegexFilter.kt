package app.filter3

/**
 * Removes every part of the text that [regex] matches, as [input.filter.RegexReplaceFilter] does
 * for View fields.
 */
class RegexFilter(val regex: Regex) : TextFilter {
    /** The same for a pattern given as text. */
    constructor(pattern: String) : this(Regex(pattern))

    override fun filter(text: String): String = regex.replace(text, "")
}
