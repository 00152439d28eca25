/*
 * Keeps two composable lambdas as object fields: one adds positive and negative buttons to a
 * DialogButtons scope, the other renders StatusContent with placeholder arguments.
 */
package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dialog6.DialogButtons
import app.form4.EnumSetting
import app.model16.OptionEnum
import app.strings.StringIds2

internal object ScreenComposables {
    /**
     * Labels are read with stringResource, which only works during composition.
     */
    val contentLambda: @Composable (DialogButtons) -> Unit = {
        it.PositiveButton(stringResource(StringIds2.positiveButtonText))
        it.NegativeButton(stringResource(StringIds2.negativeButtonText))
    }

    /**
     * Null item and value, disabled state and empty callbacks mean this preview never reacts to
     * input.
     */
    val previewLambda: @Composable () -> Unit = {
        StatusContent(
            item = null,
            setting = EnumSetting(
                value = null,
                // Each option is labelled with its enum constant name
                options = OptionEnum.entries.associateWith { it.name }
            ),
            enabled = false,
            onBack = {},
            onClear = {},
            onConfirm = {}
        )
    }
}
