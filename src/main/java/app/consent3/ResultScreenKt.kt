/*
 * Shows the outcome of a search or check held by a SearchViewModel. ResultScreen collects the view
 * model's result flow with lifecycle awareness and casts each value to Result2 through
 * unwrapState. It then passes that value, the view model's key and mode, and its callbacks to
 * ResultContent. ResultContent builds a scaffold with a scrollable column holding an image box, a
 * message chosen by representee type, and a close button. On Failure it also opens an ErrorDialog
 * for a blocking error model or shows a snackbar through the SnackbarHostState it shares with the
 * scaffold.
 */
package app.consent3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.action.bitmapImage
import app.button.ActionButton
import app.button.LoadingButton
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.coroutines.extractErrorModel
import app.error.ErrorDialog
import app.error2.ErrorInfo
import app.icons.spacer1
import app.icons.spacer2
import app.icons.spacer4
import app.layout2.ResponsiveContainer
import app.list3.showTopAppBar
import app.model13.RepresenteeType
import app.search5.SearchViewModel
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.snackbar.SnackbarHostWithAction
import app.ui.textblock.TextBlock
import app.ui.theme.AppDimensions
import app.result.Result2
import kotlinx.collections.immutable.persistentListOf
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.mobile.securetransport.http.HTTPException
import model3.AccountEvent

@Composable
fun ResultScreen(viewModel: SearchViewModel,
    modifier: Modifier = Modifier) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. The
    // flow's values must be Result2, since unwrapState casts without a check.
    val state = unwrapState(viewModel.result.collectAsStateWithLifecycle())
    // key becomes the title and mode becomes the representee type. onActive is wired to the top
    // bar option, dispose to closing, and restart to retry.
    ResultContent(state, viewModel.key, viewModel.mode, viewModel::onActive, viewModel::dispose,
        viewModel::restart, modifier )
}

/** [ResultContent], under the name the previews call. */
@Composable
internal fun showResultContent(
    result: Result2,
    title: String?,
    representeeType: RepresenteeType,
    onAction: () -> Unit,
    onClose: () -> Unit,
    onRetry: () -> Unit,
) = ResultContent(result, title, representeeType, onAction, onClose, onRetry)

/**
 * onClose is used three times: by the back icon, by the close button and by dismissing the
 * blocking-error dialog.
 */
@Composable
private fun ResultContent (result: Result2,
                           title: String?,
                           representeeType: RepresenteeType,
                           onAction: () -> Unit,
                           onClose: () -> Unit,
                           onRetry: () -> Unit,
                           modifier: Modifier = Modifier,
                           ) {
    // Remembering the state keeps one snackbar queue across recompositions, so the scaffold's host
    // shows what the failure branch below posts.
    val snackbarHostState = remember { SnackbarHostState() }
    AppScaffold(
        modifier = modifier,
        topBar = {
            showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onClose),
                actions = persistentListOf(ActionSpec.DefaultOption(onAction))
            )
        },
        floatingActionButton = {
            SnackbarHostWithAction(state = snackbarHostState, testTag = StringLookup.a(6837))
        })
    { paddingValues ->
        ResponsiveContainer(modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues), content = {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = AppDimensions.sizeDp24),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                spacer2()
                // The box has a fixed 200dp size with an 8dp inner padding. The image and the
                // overlays fill it, so an overlay covers the image exactly.
                Box(
                    modifier = Modifier
                        .size(200.dp)
                        .background(
                            color = MaterialTheme.colorScheme.surface,
                            shape = RoundedCornerShape(AppDimensions.sizeDp6Short)
                        )
                        .padding(AppDimensions.sizeDp8),
                    contentAlignment = Alignment.Center,
                ) {
                    // A null value falls back to a looked-up string. A non-null value that is not
                    // a String makes this cast throw.
                    bitmapImage(
                        url = result.value as String? ?: StringLookup.a(26643),
                        contentDescription = stringResource(StringIds2.imageContentDescription),
                        modifier = Modifier
                            .fillMaxSize(),
                        secondaryColor = MaterialTheme.colorScheme.onSurface,
                        backgroundColor = MaterialTheme.colorScheme.surface
                    )
                    // These overlays are declared after the image, so the Box draws them on top of
                    // it. An empty or null value on Success (the check still running) shows the
                    // progress indicator instead of a blank image.
                    if (result is Result2.Success && (result.value as CharSequence?).isNullOrEmpty()) {
                        // CenteredBox lays an 85% opaque surface over the image, so the indicator
                        // sits on a dimmed picture.
                        CenteredBox(progressIndicator)
                    } else if (result is Result2.Failure) {
                        // On Failure the retry button calls onRetry, which is the view model's
                        // restart.
                        CenteredBox {
                            ActionButton(item = TaggedItem(
                                name = stringResource(StringIds2.retryLabel),
                                content = onRetry,
                            ),
                                size = WindowSizeClass.Small)
                        }
                    }
                }
                spacer1()
                // Only LEGAL_REPRESENTEE with a non-null title uses the legal message, and the
                // title fills both format arguments. LEGAL_REPRESENTEE with a null title gets the
                // default message, as every other type does.
                val text = when (representeeType) {
                    RepresenteeType.LEGAL_REPRESENTEE -> {
                        if (title != null) {
                            stringResource(StringIds2.legalRepresenteeMessage, title, title)
                        } else {
                            stringResource(StringIds2.defaultMessage)
                        }
                    }
                    else -> {
                        stringResource(StringIds2.defaultMessage)
                    }
                }
                TextBlock(text = text, useHeightPadding = true)
                spacer4()
                LoadingButton(
                    item = TaggedItem(
                        name = stringResource(StringIds2.closeLabel),
                        content = onClose,
                    ),
                    size = WindowSizeClass.LargeFlexibleWidth,)
            }
        })

        // This branch sits in the scaffold content, outside the scrolling column, so the dialog or
        // snackbar does not depend on scroll position.
        if (result is Result2.Failure) {
            // Only a ClientException can yield an error model. Any other throwable leaves
            // modelError null, its type is not BLOCKING_ERROR, and so it falls through to the
            // snackbar path.
            val clientError = result.throwable as? ClientException
            val modelError = clientError?.extractErrorModel()
            if (modelError?.type == AccountEvent.ErrorEvent.BLOCKING_ERROR) {
                ErrorDialog(
                    error = ErrorInfo(
                        message = modelError.message
                    ), onDismiss = onClose
                )
            } else {
                // The three connectivity HTTPException cases map to the connection message.
                // Everything else, including a ClientException whose model is not blocking, gets
                // the generic message.
                val messageError = when (result.throwable) {
                    is HTTPException.RequestTimedOut,
                    is HTTPException.BadConnection,
                    is HTTPException.NotConnectedToInternet -> stringResource(StringIds2.connectionErrorMessage)
                    else -> stringResource(StringIds2.genericErrorMessage)
                }
                val messageAction = stringResource(StringIds2.errorSnackbarAction)
                // Because the key is result.isFailure and not the result itself, recomposing with
                // a different Failure keeps the running effect unless that key changes. The effect
                // is cancelled when the branch leaves composition, and showSnackbar suspends until
                // the snackbar is dismissed or acted on.
                LaunchedEffect(result.isFailure) {
                    snackbarHostState.showSnackbar(messageError, messageAction)
                }
            }
        }
    }
}

/**
 * Fills its parent with a translucent surface and centers the given content over whatever the
 * parent drew before it.
 */
@Composable
private fun CenteredBox(content: @Composable BoxScope.() -> Unit) {
    Box(modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.85f)),
        contentAlignment = Alignment.Center,
        content = content)
}

/**
 * State is star-projected, so the value is cast unchecked. A null value or one that is not a
 * Result2 throws a ClassCastException here.
 */
private fun unwrapState(state: State<*>): Result2
{
    return state.value as Result2
}
