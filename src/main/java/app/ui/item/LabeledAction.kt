package app.ui.item

/**
 * A label paired with the action it triggers.
 */
data class LabeledAction(val label: String, val action: () -> Unit)
