/*
 * Immutable header text: title, subtitle, an optional note and an action label.
 */
package app.ui4

data class HeaderText(
    val title: String,
    val subtitle: String,
    val note: String?,
    val actionLabel: String
)
