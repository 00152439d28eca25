package app.ui.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role

/**
 * Draws the theme gradient behind the node, offset by the node's position in the root.
 */
fun Modifier.withNoOpComposed(): Modifier = composed {
    // composed gives BackgroundOffsetModifier the composition its remembered state needs, so each
    // modified node tracks its own offset.
    then(BackgroundOffsetModifier())
}

/**
 * Returns the modifier unchanged; the label is ignored.
 */
fun Modifier.withLabel(label: String): Modifier = this

/**
 * A clickable modifier that doesn't show a ripple effect.
 */
fun Modifier.clickable(
    onClick: () -> Unit,
    enabled: Boolean = true,
    role: Role? = null
): Modifier = composed {
    // Remembered so the same source survives recomposition. Setting indication to null means
    // nothing is drawn on press.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        role = role,
        onClick = onClick
    )
}
