/*
 * Holds two composable lambdas: one renders ContentScreen with fixed sample arguments, the other
 * adds a positive and a negative button to the DialogButtons it receives.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dialog6.DialogButtons
import app.finance.IntPair
import app.form4.MapChoiceField
import app.strings.StringIds2
import app.strings.StringLookup

internal val dialogLambda =
    @Composable {
        // The two texts come from StringLookup ids, and both trailing callbacks do nothing, so
        // interactions have no effect.
        ContentScreen(
            StringLookup.decode(35002),
            StringLookup.decode(35003),
            IntPair(4, 10),
            MapChoiceField(null, emptyMap()),
            emptyMap(),
            false,
            {},
            {},
        )
    }

/**
 * Both button labels come from string resources.
 */
internal val contentLambda =
    @Composable { button: DialogButtons ->
        button.PositiveButton(stringResource(StringIds2.positiveButtonText))

        button.NegativeButton(stringResource(StringIds2.negativeButtonText))
    }
