/*
 * Shows an account dialog screen from a view model's state. MainScreen collects the state flow and
 * hands its current value, plus view model callbacks, to LayoutContent. LayoutContent wraps the
 * content in a scaffold with a close icon and lets OverlayBox render the result. The result's
 * value is read as a DialogState, whose status picks the title and description and whose enabled
 * flag picks the checkbox icon.
 */
package ui.form

import app.account7.AccountViewModel
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.approval.Registration
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.ui4.Option
import detail.ScrollableDetailScreen
import app.result.Result2
import app.error.OverlayBox
import app.strings.Icons
import app.strings.StringIds2
import app.strings.bk_2
import java.net.URI
import model3.AccountEvent
import app.state3.Command
import app.list3.showTopAppBar
import app.ui.util.Throttler

@Composable
private fun LayoutContent(
	result: Result2,
	onBack: () -> Unit,
	openUri: (URI) -> Unit,
	onPrimary: () -> Unit,
	onDismiss: (AccountEvent.ErrorEvent) -> Unit,
	modifier: Modifier = Modifier,
){
	// The padding from the scaffold is applied to OverlayBox, so the content is not drawn under
	// the top bar.
	AppScaffold(
		modifier = modifier,
		topBar = { showTopAppBar(navigationIcon = NavigationIcon.CloseIcon(onBack)) },
		content = {paddingValues ->
			OverlayBox(
				result,
				Modifier.padding(paddingValues), onDismiss){value -> val dialogState = value as DialogState
				// Keeps repeated taps on the link from opening it several times.
				val throttler = remember { Throttler() }
				// Used as an expression, so each status branch yields a pair of title and optional
				// description; an empty description string becomes null.
				val exhaustive = when (dialogState.status){
					is Command.Message2 ->
						when (dialogState.status.value.mode) {
							// For a Message2 status, the registration mode picks between the
							// single and joint strings.
							Registration.Mode.SINGLE ->
								stringResource(StringIds2.singleTitle) to stringResource(
									StringIds2.singleDescription).takeIf { it.isNotEmpty() }
							Registration.Mode.JOINT ->
								stringResource(StringIds2.jointTitle) to stringResource(
									StringIds2.jointDescription).takeIf { it.isNotEmpty() }
						}
					is Command.Navigate ->
						stringResource(StringIds2.navigateTitle) to stringResource(StringIds2.navigateDescription).takeIf { it.isNotEmpty() }
				}
				// The link exists only for a Message2 status with a homepage; a tap calls openUri
				// through the remembered throttler.
				ScrollableDetailScreen(
					primaryValue = exhaustive.first,
					checkBoxValue = true,
					checkboxOption = Option.Numbered(if (dialogState.enabled)Icons.enabledIcon else Icons.disabledIcon),
					details = exhaustive.second,
					link = (dialogState.status as? Command.Message2)?.value?.homepage?.let{ uri ->
						TaggedItem(stringResource(StringIds2.openLinkLabel), action = {throttler.runThrottled { openUri(uri) }})
					},
					primaryButton = TaggedItem(
						stringResource(StringIds2.primaryButtonLabel),
						bk_2.a(13419),
						action = onPrimary
					),
				)
			}
		},
	)
}

@Composable
fun MainScreen(
	viewModel: AccountViewModel,
	modifier: Modifier = Modifier
){
	// collectAsState recomposes this screen on each new uiState value; onDismiss drops the error
	// event and calls the view model's onDismiss.
	LayoutContent(
		modifier = modifier,
		result = viewModel.uiState.collectAsState().value,
		onBack = viewModel::onBack,
		openUri = viewModel::openUri,
		onPrimary = viewModel::onContinue,
		onDismiss = {_->
			viewModel.onDismiss()
		},
	)
}
