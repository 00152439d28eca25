/*
 * Collects two flows from LoginViewModel and passes their current values to display, which takes
 * only plain values and callbacks. display draws a text screen with a login item and an image,
 * then overlays loading or failure content for the main result. Once the redirect result succeeds,
 * it also shows a loading indicator. Back presses and the item both call viewModel.dispose, and a
 * retry from the failure dialog reports the failure's throwable through onRedirectError.
 */
package app.auth7

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.ItemState
import app.button.TaggedItem
import app.composables.AppScaffold
import app.error.ErrorDialogs
import app.error.OverlayScaffold
import app.strings.DrawableIds
import app.strings.StringIds3
import app.strings.StringLookup
import app.ui.indicator.LoadingIndicator
import app.ui4.MessageScreens
import app.result.Result2
import login.LoginViewModel
import model3.AccountEvent

object ProfileScreen {

    @Composable
    fun Content(viewModel: LoginViewModel, modifier: Modifier) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
        // each new value recomposes this function.
        val firstResult by viewModel.state.collectAsStateWithLifecycle()
        val secondResult by viewModel.redirectFlow.collectAsStateWithLifecycle()

        // Back disposes the view model instead of running the default back navigation.
        BackHandler(onBack = viewModel::dispose)

        display(
            result = firstResult,
            redirectResult = secondResult,
            onDismiss = viewModel::dispose,
            onError = viewModel::onRedirectError,
            isEnabled = viewModel.isEnabled,
            modifier = modifier
        )
    }

    /**
     * The message text depends only on isEnabled. The result drives both the item state and the
     * overlay, so one value change updates the screen in both places.
     */
    @Composable
    fun display(
        result: Result2?,
        redirectResult: Result2?,
        onDismiss: () -> Unit,
        onError: (AccountEvent.ErrorEvent?, Throwable) -> Unit,
        isEnabled: Boolean,
        modifier: Modifier = Modifier
    ) {
        // Everything is laid out inside the scaffold's inner padding, which is applied to the text
        // screen.
        AppScaffold(
            modifier = modifier,
            content = { innerPadding ->
                val title = stringResource(StringIds3.loginButtonLabel)
                val titleState = ItemState.toState(result, true)

                MessageScreens.TextScreen(
                    title = stringResource(StringIds3.loginTitle),
                    text = stringResource(if (isEnabled) StringIds3.loginMessageEnabled else StringIds3.loginMessageDisabled),
                    item = TaggedItem(title, StringLookup.lookup(28824), titleState, onDismiss),
                    modifier = Modifier.padding(innerPadding),
                    imageRes = DrawableIds.loginImage
                )

                OverlayScaffold.loadStateContent(
                    result = result,
                    loadingContent = ComposableLambdas.contentLambda,
                    failureContent = { profile ->
                        ErrorDialogs.ActionButton(failure = result as Result2.Failure, onRetry = { event ->
                            onError(event, (result as Result2.Failure).throwable)
                        })
                    },
                )

                if (redirectResult?.isSuccess() == true) {
                    // A null or non-success redirect result skips this, and the indicator is the
                    // last thing emitted in the content block.
                    LoadingIndicator.showLoading()
                }
            }
        )
    }
}
