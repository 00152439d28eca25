/*
 * Renders an error screen from a view model's state. ErrorScreen collects that state, aware of the
 * lifecycle, and passes it with the view model's callbacks to ErrorContent. ErrorContent builds a
 * scaffold whose top bar depends on the result, and hands the padded body to boxOverlay. The value
 * that boxOverlay supplies is treated as a BookingRequest, and its kind selects one of three
 * layouts.
 */
package app.error3

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import detail.BindingViewModel
import app.error.boxOverlay
import app.list3.showTopAppBar
import booking.BookingRequest
import booking.ErrorKind
import model3.AccountEvent
import app.result.Result2
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.ItemList
import app.ui4.ScrollableDetailScreen
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

@Composable
fun ErrorScreen(viewModel: BindingViewModel, modifier: Modifier = Modifier) {
    // Each new state value recomposes the screen, and collection pauses while the lifecycle is
    // below its started state.
    val result by viewModel.state.collectAsStateWithLifecycle()
    ErrorContent(
        result = result, canGoBack = viewModel.isEnabled,
        onBack = viewModel::onClose, onRetry = viewModel::onAccept,
        onAction = viewModel::onAction,
        onEvent = { viewModel.onClose() },
        modifier = modifier,
    )
}

@Composable
private fun ErrorContent(
    result: Result2,
    canGoBack: Boolean,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onAction: () -> Unit,
    onEvent: (AccountEvent.ErrorEvent) -> Unit,
    modifier: Modifier,
) {
    AppScaffold(
        modifier = modifier,
        topBar = {
            showTopAppBar(
                navigationIcon = if (!result.isSuccess() && canGoBack) {
                    NavigationIcon.BackIcon(onBack)
                } else {
                    NavigationIcon.NoIcon
                },
                actions = persistentListOf(
                    ActionSpec.DefaultOption(onRetry),
                ),
            )
        },
    ) { contentPadding ->
        result.boxOverlay(Modifier.padding(contentPadding), onEvent) { value ->
            val error = value as BookingRequest
            when (error.kind) {
                ErrorKind.RETRY -> {
                    // A null description falls back to the looked-up string, so the retry title is
                    // never null.
                    val retryTitle = error.description ?: StringLookup.a(11190)
                    // With no items, a single detail screen shows the retry title; otherwise the
                    // items are listed under it.
                    if (error.items.isEmpty()) {
                        ScrollableDetailScreen(
                            retryTitle,
                            TaggedItem(stringResource(StringIds2.cl), StringLookup.a(11191), action = onAction),
                            true,
                        )
                    } else {
                        ItemList(
                            retryTitle,
                            error.items.toImmutableList(),
                            TaggedItem(stringResource(StringIds2.cl), StringLookup.a(11192), action = onAction),
                        )
                    }
                }
                // Rejected requests use fixed resource texts with a body, ignoring the description
                // and items.
                ErrorKind.REJECTED -> {
                    ScrollableDetailScreen(
                        stringResource(StringIds2.hW),
                        TaggedItem(stringResource(StringIds2.cl), StringLookup.a(11189), action = onAction),
                        true,
                        body = stringResource(StringIds2.zc),
                    )
                }
                else -> {
                    // This covers every kind other than RETRY and REJECTED.
                    ScrollableDetailScreen(
                        stringResource(StringIds2.wZ),
                        TaggedItem(stringResource(StringIds2.we), StringLookup.a(11188), action = onAction),
                        true,
                        body = stringResource(StringIds2.s),
                    )
                }
            }
        }
    }
}

/** [ErrorScreen] of this view model, under the name that its nav graph calls on the view model. */
@Composable
fun BindingViewModel.BindingScreen(modifier: Modifier = Modifier) = ErrorScreen(viewModel = this, modifier = modifier)
