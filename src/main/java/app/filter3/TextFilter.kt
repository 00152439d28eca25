package app.filter3

/**
 * Rewrites the text of an input field as the user types. A field runs its filters in order, each
 * on the result of the one before.
 */
fun interface TextFilter {
    /** Returns the text that the field keeps for [text]. */
    fun filter(text: String): String
}

/** Runs every filter of the list in order on [text]. */
fun List<TextFilter>.filterAll(text: String): String = fold(text) { current, filter -> filter.filter(current) }
