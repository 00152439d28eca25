/*
 * Renders the polling alert screen as a scaffold with one refresh action in its top bar and the
 * current Result2 drawn through an overlay box. The view-model entry collects state with lifecycle
 * awareness and passes it, with the enabled flag and callbacks, to a shared private drawer. The
 * plain-value entry calls that drawer directly. The retry, cancel and error-dialog exits all call
 * onDismiss.
 */
package app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.error.ErrorDialogs
import app.error.OverlayBox
import app.error2.ErrorInfo
import app.flow5.ClassNameUtils
import app.flow5.shortClassName
import app.list3.AppBars
import polling.Caption as PollingViewModel
import app.result.Result2
import app.strings.Icons
import app.strings.StringIds2
import app.ui4.MediaComposables
import app.ui4.Option
import kotlinx.collections.immutable.persistentListOf
import messages2.SealedMessage
import model3.AccountEvent

@Composable
fun showAlertScreen(
	viewModel : PollingViewModel,
	modifier : Modifier = Modifier
) {
	// Collection pauses while the lifecycle is below started. The value read here is the latest
	// emission, so each new state recomposes this screen.
	drawAlertDialog(
		/*state=*/readState(viewModel.state.collectAsStateWithLifecycle()),
		/*enabled=*/viewModel.isEnabled,
		/*onRefresh=*/viewModel::onStart,
		/*onDismiss=*/viewModel::dismiss,
		/*modifier=*/modifier
	)
}

@Composable
private fun drawAlertDialog(
	state : Result2,
	enabled : Boolean,
	onRefresh : () -> Unit,
	onDismiss : () -> Unit,
	modifier : Modifier = Modifier
) {
	// The overlay's retry handler ignores the error event and only dismisses. Keying remember on
	// onDismiss keeps the same lambda until onDismiss changes.
	AppScaffold(
		modifier=modifier,
		topBar={
			AppBars.showTopAppBar(
				actions=persistentListOf(
					ActionSpec.DefaultOption(
						onClick=onRefresh,
					),
				),
			)
		},
		content={ padding ->
			OverlayBox.boxOverlay(
				result=state,
				modifier=Modifier.padding(padding),
				onRetry=remember(onDismiss) { { _ : AccountEvent.ErrorEvent -> onDismiss() } },
			) { ambient ->
				when(ambient) {
					is SealedMessage.CancelMessage -> {
						// A cancel message gets a centered detail screen whose heading depends on
						// enabled, and its single primary button dismisses.
						MediaComposables.ScrollableDetailScreen(
							heading=if(enabled) stringResource(StringIds2.cancelledTitleEnabled)
							else stringResource(StringIds2.cancelledTitleDisabled),
							primary=TaggedItem(
								name=stringResource(StringIds2.cancelledAction),
								content=onDismiss,
							),
							working=false,
							option=Option.Numbered(Icons.cancelledIcon, null),
							centered=true,
						)
					}
					else -> {
						// Any other message becomes a generic error dialog whose details hold only
						// the message's short class name, not its contents.
						ErrorDialogs.ErrorDialog(
							error=ErrorInfo(
								title=stringResource(StringIds2.errorTitle),
								message=stringResource(StringIds2.errorMessage),
								details=ambient.shortClassName(),
							),
							onDismiss=onDismiss,
						)
					}
				}
			}
		},
	)
}

/**
 * Reading value is a snapshot read, so calling this during composition subscribes the caller to
 * later state changes.
 */
private fun readState(
	state: State<Result2>,
): Result2 =
	state.value

@Composable
fun showAlertDialog(
	state : Result2,
	enabled : Boolean,
	onRefresh : () -> Unit,
	onDismiss : () -> Unit,
	modifier : Modifier = Modifier
) {
	// Uses the same drawer as showAlertScreen, with state and callbacks supplied directly.
	drawAlertDialog(
		state=state,
		enabled=enabled,
		onRefresh=onRefresh,
		onDismiss=onDismiss,
		modifier=modifier
	)
}
