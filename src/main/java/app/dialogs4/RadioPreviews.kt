/*
 * Supplies the content block for a dialog's buttons: a positive and a negative button, each
 * labeled from a string resource.
 */
package app.dialogs4

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dialog6.DialogButtons
import app.strings.StringIds2

object RadioPreviews {
    val content: @Composable DialogButtons.() -> Unit = {
        PositiveButton(stringResource(StringIds2.positiveButtonLabel))
        NegativeButton(stringResource(StringIds2.negativeButtonLabel))
    }
}
