/*
 * Shows a message screen with a title, an image, an amount message and one button. ErrorScreen
 * wires the button to the view model's close, and ActionButton fills
 * MessageScreens.ImageTextScreen with localized strings. buildMessage formats the amount for the
 * current app locale and bolds it where it is substituted into the message.
 */
package app.reminder.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import app.button.TaggedItem
import app.finance.CurrencyAmount
import app.format3.NumberFormatter
import app.locale.LocalAppLocale
import app.payment.ClosableViewModel
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.MessageScreens

@Composable
fun ErrorScreen(
    viewModel: ClosableViewModel,
    modifier: Modifier = Modifier,
    amount: CurrencyAmount
) {
    ActionButton(
        amount = amount,
        modifier = modifier,
        onClick = viewModel::close
    )
}

@Composable
fun ActionButton(
    amount: CurrencyAmount,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) =
    MessageScreens.ImageTextScreen(
        title = stringResource(StringIds2.screenTitle),
        text = buildMessage(amount),
        item = TaggedItem(
            stringResource(StringIds2.screenButton),
            StringLookup.get(47748),
            onClick = onClick
        ),
        modifier = modifier,
        imageRes = Icons.screenImage
    )

@Composable
private fun buildMessage(amount: CurrencyAmount): AnnotatedString =
    with(AnnotatedString.Builder()) {
        val label = stringResource(StringIds2.amountMessage)
        // The first '%' in the raw template is taken as the start of the substituted value, so the
        // text before it must keep its length after formatting. For example, in "Pay %1$s now" the
        // index is 4, and a value of "12.50" bolds characters 4 to 9 of "Pay 12.50 now".
        val index = label.indexOf('%')

        // The value's length sets the bold range, so this is the same string that is passed into
        // stringResource below.
        val value = NumberFormatter.formatDecimalDefault(amount, LocalAppLocale.current)

        // выделяем сумму жирным в месте подстановки '%'
        append(
            AnnotatedString(
                text = stringResource(StringIds2.amountMessage, value),
                spanStyles = listOf(
                    AnnotatedString.Range(
                        item = SpanStyle(
                            fontWeight = FontWeight.Bold
                        ),
                        start = index,
                        end = index + value.length
                    )
                )
            )
        )
        // Returns a text holding the one appended message and its single bold span.
        toAnnotatedString()
    }
