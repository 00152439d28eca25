/*
 * Provides a shared button-row lambda for dialogs that adds a positive button and then a negative
 * button, each labelled from string resources.
 */
package app.datepicker4

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dialog6.DialogButtons
import app.strings.StringIds2

object SheetContent {

    val content: @Composable DialogButtons.() -> Unit = {

        val confirmLabel = stringResource(StringIds2.sheetPositiveLabel)
        PositiveButton(text = confirmLabel)

        val cancelLabel = stringResource(StringIds2.sheetNegativeLabel)
        NegativeButton(text = cancelLabel)
    }
}
