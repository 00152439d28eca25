package app.modifiers

import androidx.compose.ui.Modifier

/**
 * The modifier a screen's content column adds to its chain. The tree names no screen-wide
 * setting for it, so it returns the chain unchanged.
 */
fun Modifier.screenModifier(): Modifier = this
