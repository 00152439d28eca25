/*
 * Holds a title, subtitle and click handler for one action.
 */
package app.model3

data class ActionItem(
    val title: String,
    val subtitle: String,
    val onClick: () -> Unit
)
