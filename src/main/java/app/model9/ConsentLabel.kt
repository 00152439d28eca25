package app.model9

/**
 * Information for a label with an optional [title], a [text] and the
 * [enabled] and [optional] flags.
 */
data class ConsentLabel (val title: String?, val text: String, val enabled: Boolean, val optional: Boolean)
