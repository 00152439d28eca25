package app.patterns

import input.filter.RegexReplaceFilter

/** The character sets a form field may be limited to (see app.ui.grid.GridScreenKt). */
enum class CharacterSet {
    /** The characters a name may hold. */
    NAME;

    /**
     * The pattern a [app.filter3.RegexFilter] strips from the input. The name set's own pattern
     * is not found in the tree; until it is, the pattern of the other name-like field set up the
     * same way (app.account.ui.FormScreen: words capitalisation, trimmer, length cap from
     * resources) stands in.
     */
    fun allowedPattern(): Regex = when (this) {
        NAME -> RegexReplaceFilter.patternFirst
    }
}
