/*
 * Renders a payment screen from a view model's state. Screen collects the state flow with
 * lifecycle awareness and passes the current value, along with confirm, cancel and open-URI
 * callbacks, to ShowScaffold. ShowScaffold builds a scaffold whose back icon calls cancel, and
 * hands the result to OverlayBox.boxOverlay. The outcomes that boxOverlay supplies are drawn by
 * renderItems inside a scrollable column, between a header image and a pair of confirm and cancel
 * buttons.
 */
package app.payment.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.account3.Outcome
import app.button.AlignedTextButton
import app.button.ButtonConfig
import app.button.Outcome as ButtonOutcome
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.OverlayBox
import app.filter.StyledText
import app.icons.SpacerSizes
import app.layout2.LayoutComponents
import app.list3.AppBars
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.content.ContentState
import app.ui.content.SectionLayouts
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.result.Result2
import paymentui.PaymentViewModel
import java.net.URI

/**
 * Each recomposition reads the latest collected state value, so the screen redraws whenever the
 * view model emits a new state.
 */
@Composable fun Screen(
        viewModel: PaymentViewModel,
        modifier: Modifier = Modifier
    ) = ShowScaffold(viewModel.state.collectAsStateWithLifecycle().value, { viewModel.confirm() }, { viewModel.cancel() }, { viewModel.openUri(it) }, modifier)

/**
 * The back icon in the top bar and the cancel button both call onCancel, so the two act the same
 * way.
 */
@Composable private fun ShowScaffold(
        result: Result2,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        onOpenUri: (URI) -> Unit,
        modifier: Modifier = Modifier
    ) = AppScaffold(
        modifier = modifier,
        topBar = { return@AppScaffold AppBars.showTopAppBar(Modifier, NavigationIcon.BackIcon(onCancel), null, 0, stringResource(StringIds2.screenTitle), null, null, null, null) },
        content = { it -> return@AppScaffold OverlayBox.boxOverlay(result, Modifier.padding(it), {}) { outcomes -> return@boxOverlay LayoutComponents.ResponsiveContainer(Modifier.fillMaxSize()) inner@{ return@inner Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = AppDimensions.getSizeDp24()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The header image has no content description, so accessibility services skip it.
                SpacerSizes.spacer2()
                Image(painterResource(Icons.headerImage), null)
                SpacerSizes.spacer2()
                // Content
                renderItems(outcomes as List<Outcome>, onOpenUri)
                // Actions
                SpacerSizes.spacer2()
                // The confirm and cancel buttons are supplied together as one
                // ContentState.PairState, and only the cancel config is given ButtonOutcome.Busy.
                SectionLayouts.StateContent(ContentState.PairState(
                    ButtonConfig(TaggedItem(stringResource(StringIds2.confirmLabel), StringLookup.get(24301), content = onConfirm)),
                    ButtonConfig(TaggedItem(stringResource(StringIds2.cancelLabel), null, content = onCancel), ButtonOutcome.Busy)
                ))
                SpacerSizes.spacer2()
            }
         }
    }
    }
)

/**
 * Each outcome is drawn in list order, and only Rejection, Suggestions and Redirect produce any
 * content.
 */
@Composable private fun renderItems(
        list: List<Outcome>,
        onOpenUri: (URI) -> Unit
    ) {
    // A spacer is drawn before every item except the first, whatever its type. For three outcomes,
    // that gives spacers before index 1 and index 2 only, even if one of them draws nothing.
    list.forEachIndexed { index, it ->
        if ((index > 0)) {
            SpacerSizes.spacer2()
        }
        when(it) {
			is Outcome.Rejection -> {
                // A rejection message is shown as centered text in the message typography style.
                StyledText(Modifier, it.message, AppTheme.getTypography().messageStyle, TextAlign.Center)
			}
			is Outcome.Suggestions -> {
				// Each suggestion's own index is passed along, so only the first row in the group
				// has no top padding.
				it.suggestions.forEachIndexed { suggestionIndex, suggestion -> MessageRow(suggestion, suggestionIndex) }
			}
			is Outcome.Redirect -> {
                // Tapping the button passes this outcome's uri to onOpenUri, which Screen forwards
                // to viewModel.openUri.
                AlignedTextButton.ShowTextButton(TaggedItem(it.label, null) {
                    onOpenUri(it.uri)
				})
			}
			else -> {}
        }
    }
}

/**
 * Uses a top padding of 0 for index 0 and 24 for any other index. Merging descendant semantics
 * lets the icon and the text be read as a single node.
 */
@Composable
private fun MessageRow(message: String, index: Int) = Row(
        modifier = Modifier.fillMaxWidth().padding(top = (if ((index == 0)) AppDimensions.getSizeDp0() else AppDimensions.getSizeDp24())).semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Mark as decorative
        Icon(painterResource(Icons.messageIcon), null)
        // The text is inset by 8 from the start so that it sits clear of the icon.
        Text(message, modifier = Modifier.padding(start = AppDimensions.getSizeDp8()), style = AppTheme.getTypography().rowStyle)
    }
