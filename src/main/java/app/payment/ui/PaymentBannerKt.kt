/*
 * Shows a message screen with a fixed title, a body text chosen from the view model's contactless
 * state, and one button that calls the view model's retry. The public entry reads the state and
 * wires the callback, while the private renderer only maps the state to strings and builds the
 * screen.
 */
package app.payment.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.billing.ContactlessRule.ContactlessState
import app.button.TaggedItem
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.MessageScreens
import payment.contactless.PaymentViewModel

@Composable
private fun renderBannerInternal(
    state: ContactlessState,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {

    val label =
        stringResource(
            StringIds2.bannerTitle,
        )

    val value =
        stringResource(
            when (state) {
                // Only CONTACTLESS selects the contactless message, and every other state falls
                // through to the default text.
                ContactlessState.CONTACTLESS -> StringIds2.bannerContactlessMessage
                else -> StringIds2.bannerDefaultMessage
            },
        )

    MessageScreens.TextScreen(
        title = label,
        text = value,
        item =
            TaggedItem(
                name =
                    stringResource(
                        StringIds2.bannerButtonLabel,
                    ),
                testTag = StringLookup.get(21335),
                content = onRetry,
            ),
        modifier = modifier,
    )
}

@Composable
public fun showBanner(
    viewModel: PaymentViewModel,
    modifier: Modifier = Modifier,
) {
    renderBannerInternal(
        state = viewModel.contactlessType,
        onRetry = { viewModel.retry() },
        modifier = modifier,
    )
}
