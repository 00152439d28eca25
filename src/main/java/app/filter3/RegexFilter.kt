package app.filter3

/**
 * Drops every part of the text that [regex] matches, as [input.filter.RegexReplaceFilter] does for
 * view-based fields. A pattern given as text is compiled as it is.
 */
class RegexFilter(val regex: Regex) : TextFilter {
    constructor(pattern: String) : this(Regex(pattern))

    override fun filter(text: String): String = text.replace(regex, "")
}
