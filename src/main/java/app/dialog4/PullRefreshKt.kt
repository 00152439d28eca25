/*
 * Shows a list screen with pull-to-refresh, driven by a view model. The public composable collects
 * two flows with lifecycle awareness and passes plain values and callbacks to a private layout.
 * The layout owns a snackbar host and a pull-to-refresh state. A pull starts a refresh, a
 * non-success result ends the indicator, and a true refreshing flag shows a snackbar whose
 * dismissal calls onDismiss. Content goes through boxOverlay, which draws either the items under
 * the indicator or a message for an empty list.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.dialog4

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.boxOverlay
import app.error.showScrollable
import app.list3.showTopAppBar
import app.recipients.PayeeListViewModel
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.effects.lifecycleEffect
import app.ui.snackbar.SnackbarHostWithAction
import app.ui4.ItemList
import app.ui4.Option2
import app.result.Result2
import kotlinx.collections.immutable.toImmutableList

@Composable
fun PullRefreshScreen(viewModel: PayeeListViewModel, modifier: Modifier) {
    val uiState = viewModel.menuState.collectAsStateWithLifecycle()
    val refreshingState = viewModel.isRefreshing.collectAsStateWithLifecycle()
    PullRefreshLayout(
        result = uiState.unwrapUiState(),
        refreshing = refreshingState.unwrapBoolean(),
        onReload = { viewModel.reload() },
        onRefresh = { viewModel.refresh() },
        onDismiss = { viewModel.clearRefreshing() },
        modifier = modifier
    )
    lifecycleEffect(onResume = { viewModel.checkRefreshFlag() })
}

@Composable
private fun PullRefreshLayout(
    result: Result2,
    refreshing: Boolean,
    onReload: () -> Unit,
    onRefresh: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    val snackbarHostState = remember { SnackbarHostState() }
    if (refreshing) {
        val refreshingFailMessage = stringResource(StringIds2.wW)
        // The constant key runs this once each time refreshing turns true, not on every
        // recomposition. If the flag drops and rises again, the effect leaves composition and
        // re-enters it, so the snackbar shows again. Only a Dismissed result calls onDismiss, so
        // any other result leaves the flag set.
        LaunchedEffect(true) {
            val result = snackbarHostState.showSnackbar(refreshingFailMessage)
            when (result) {
                SnackbarResult.Dismissed -> onDismiss()
                else -> {}
            }
        }
    }
    val state = rememberPullToRefreshState()
    if (state.isRefreshing) {
        // The constant key fires onRefresh once per pull: the effect enters composition when
        // isRefreshing becomes true and leaves when it turns false.
        LaunchedEffect(true) {
            onRefresh()
        }
    }
    // The key reruns this only when isSuccess flips. For example, a pull is active and the result
    // changes from success to failure: the key changes, the condition holds, and the indicator is
    // ended.
    LaunchedEffect(result.isSuccess) {
        if (state.isRefreshing && !result.isSuccess) {
            state.endRefresh()
        }
    }
    AppScaffold(
        modifier = modifier,
        topBar = {
            showTopAppBar(
                navigationIcon = NavigationIcon.CloseIcon(onReload),
                title = stringResource(StringIds2.Hc)
            )
        },
        snackbarHost = { SnackbarHostWithAction(snackbarHostState, StringLookup.a(48577)) },
        content = { innerPadding ->
            boxOverlay(result, modifier = Modifier.padding(innerPadding),
                onRetry = { onReload() },
                valueContent = { value ->
                    val list = value as List<Option2>
                    if (list.isNotEmpty()) {
                        // nestedScroll sends the list's top overscroll into the pull state, and
                        // clip keeps the indicator within the box.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .clip(RectangleShape)
                                .nestedScroll(state.nestedScrollConnection),
                            contentAlignment = Alignment.TopStart
                        ) {
                            ItemList(list.toImmutableList())
                            // This is declared after ItemList, so the indicator draws on top of
                            // the list.
                            PullToRefreshContainer(
                                modifier = Modifier.align(Alignment.TopCenter),
                                state = state,
                            )
                        }
                    } else {
                        // An empty list shows this message and no pull-to-refresh container.
                        showScrollable(stringResource(StringIds2.kL))
                    }
                })
        }
    )
}

/**
 * Reading value here subscribes the calling composable, so it recomposes whenever the state
 * changes.
 */
private fun State<Result2>.unwrapUiState() =value

private fun State<Boolean>.unwrapBoolean() =value
