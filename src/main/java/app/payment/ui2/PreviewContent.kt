/*
 * Holds composable lambdas with fixed inputs. contentLambda adds positive and negative buttons
 * with text from string resources. scaffoldLambda renders PaymentContent.
 */
package app.payment.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dialog6.DialogButtons
import app.form4.FormField
import app.strings.StringIds2
import app.result.Result2

internal object PreviewContent {
    val contentLambda: @Composable (DialogButtons) -> Unit = {
        it.PositiveButton(stringResource(StringIds2.positiveButtonText))
        it.NegativeButton(stringResource(StringIds2.negativeButtonText))
    }

    /**
     * Renders a loading state with an empty card list, an empty form field and callbacks that do
     * nothing.
     */
    val scaffoldLambda: @Composable () -> Unit = {
        val cards = Result2.Loading2(emptyList<Any>())

        PaymentContent(
            cards,
            FormField(initialValue = null),
            {},
            {},
            {}
        )
    }
}
