/*
 * Defines two composable lambdas with identical bodies. Each takes a DialogButtons value and emits
 * a positive button and then a negative button, labelled from string resources.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dialog6.DialogButtons
import app.strings.StringIds2

internal val titledContent =
    @Composable { button: DialogButtons ->
        button.PositiveButton(stringResource(StringIds2.positiveButtonText))

        // Composed after the positive button, so this order sets the buttons' composition order.
        button.NegativeButton(stringResource(StringIds2.negativeButtonText))
    }

internal val plainContent =
    @Composable { button: DialogButtons ->
        button.PositiveButton(stringResource(StringIds2.positiveButtonText))

        button.NegativeButton(stringResource(StringIds2.negativeButtonText))
    }
