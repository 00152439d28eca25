package app.state3

/**
 * Holds at most one Command; null means nothing is held.
 */
internal data class ActionHolder(
	var state: Command? = null
)
