package app.blocking3

/**
 * State of the text input dialog: whether its toggle is on.
 */
data class ToggleState(
    val isEnabled: Boolean,
)
