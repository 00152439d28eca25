/*
 * Shows a titled message screen whose body sentence contains a currency amount in bold, with an OK
 * button that closes the screen. The public entry takes the amount from the view model's profile
 * and passes the view model's close as the OK handler. The private content function formats the
 * amount for the current locale, puts it into a string resource and bolds the first place the
 * formatted text appears. It then builds the screen inside the default theme and a scaffold. The
 * top-level function forwards to the object's entry.
 */
package app.preview7

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import app.button.TaggedItem
import app.composables.AppScaffold
import app.finance.CurrencyAmount
import app.format3.NumberFormatter
import app.locale.LocaleLocalHolder
import app.strings.StringIds2
import app.strings.StringLookup
import app.theme.AppThemeDefault
import app.transfer.RemoveViewModel
import app.ui4.MessageScreens

object BoldMessageScreen {

    @Composable
    fun showErrorMessage(
        viewModel: RemoveViewModel,
        modifier: Modifier,
    ) {
        // OK closes the screen through the view model's close.
        boldMessageContent(
            viewModel.profile.kind,
            viewModel::close,
            modifier
        )
    }

    @Composable
    private fun boldMessageContent(
        item: CurrencyAmount,
        onOk: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The amount is formatted once, and that same string is both inserted into the message and
        // searched for, so the bold span lines up with the inserted text.
        val itemString = NumberFormatter.formatValue(item, LocaleLocalHolder.current)
        val formatEnd = stringResource(StringIds2.amountMessage, itemString)
        // The formatted amount inside the message is shown in bold
        val styleStart = formatEnd.indexOf(itemString)
        // The span runs from styleStart up to styleStart plus the amount's length, end excluded.
        // For example, "You get 12.50 €" with amount "12.50 €" gives the range 8 to 15. Only the
        // first match is bolded.
        val styles = listOf(
            AnnotatedString.Range(
                SpanStyle(fontWeight = FontWeight.Bold),
                styleStart,
                styleStart + itemString.length
            ),
        )
        AppThemeDefault {
            AppScaffold(
                modifier = modifier,
            ) { paddingValues ->
                MessageScreens.ImageTextScreen(
                    stringResource(StringIds2.messageTitle),
                    AnnotatedString.Builder().apply { append(AnnotatedString(formatEnd, styles)) }.toAnnotatedString(),
                    TaggedItem(stringResource(StringIds2.okButton), StringLookup.a(40186), onClick = onOk),
                    modifier = Modifier
                        .padding(paddingValues)
                )
            }
        }
    }

}

/** [BoldMessageScreen.showErrorMessage], under the name that its callers use. */
@Composable
fun showErrorMessage(
    viewModel: RemoveViewModel,
    modifier: Modifier,
) = BoldMessageScreen.showErrorMessage(viewModel = viewModel, modifier = modifier)
