/*
 * Holds the data for one dialog message: title, body and action label, plus an optional icon and a
 * description and tag that default to shared values.
 */
package app.dialog.config

import app.strings.DrawableResources
import app.strings.StringLookup

data class MessageSpec(
    val title: String,
    val body: CharSequence,
    val actionLabel: String,
    val duration: Int = DrawableResources.defaultIcon,
    val iconRes: Int? = null,
    val contentDescription: String? = StringLookup.get(12155),
    val tag: String? = StringLookup.get(12155),
)
