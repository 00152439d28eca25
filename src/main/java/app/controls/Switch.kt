package app.controls

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.config3.SplitSecret

/**
 * The keypad of [app.dialog2.keypad], under the name and parameter names its toggle callers use.
 */
object Switch {
    /**
     * [onMovePending] gets each key, [onDismiss] the icon key, [value] shows the delete key and
     * [onWipe] gets its click.
     */
    @Composable
    fun keypad(
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        onMovePending: ((SplitSecret) -> Unit)? = null,
        onDismiss: (() -> Unit)? = null,
        value: Boolean = false,
        onWipe: (() -> Unit)? = null,
    ) = app.dialog2.keypad(
        modifier = modifier,
        enabled = enabled,
        onKeyClick = onMovePending,
        onIconClick = onDismiss,
        showDelete = value,
        onDeleteClick = onWipe,
    )
}
