/*
 * Holds an integer key with an optional title and a Compose modifier, which defaults to an empty
 * Modifier.
 */
package app.action

import androidx.compose.ui.Modifier

data class LabelItem(
	val key: Int,
	val title: String? = null,
    val modifier: Modifier = Modifier
)
