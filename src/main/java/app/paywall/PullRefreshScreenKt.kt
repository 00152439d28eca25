/*
 * Shows a pull-to-refresh list of notifications from a MessageListViewModel, with a snackbar
 * overlay for a second result stream. RefreshScreen collects two state flows. selectedItems feeds
 * PullRefreshScaffold, which lays out the collapsing top bar, the timeline list and the refresh
 * indicator, and results drives OverlayScaffold. One SnackbarHostState, created in RefreshScreen,
 * serves both layers, so list-load errors and overlay errors appear in the same host. A pull
 * gesture and the snackbar retry action both call onRefresh, which the screen wires to
 * viewModel.refresh().
 */
package app.paywall

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.alert2.MessageListViewModel
import app.banner.Notification
import app.composables.AppScaffold
import app.error.OverlayBox
import app.error.OverlayScaffold
import app.error2.ErrorMapper
import app.flow5.ViewUtils
import app.icons.spacer2
import app.icons.spacer4
import app.icons.spacer7
import app.layout2.ResponsiveContainer
import app.list3.AppBars
import app.mapping5.TimelineRow as ListRow
import app.mapping5.buildTimeline
import app.message2.ChatMessage
import app.result.Result2
import app.strings.StringIds2
import app.ui.snackbar.SnackbarHostUtils
import app.ui.theme.AppDimensions
import com.obtavex.mobile.bankingusecase.message.MessageNotFoundException
import app.strings.bk_2
import kotlinx.collections.immutable.ImmutableList

/**
 * A scaffold component that displays a list of items with pull-to-refresh functionality.
 *
 * @param state The snackbar host state for displaying error messages
 * @param result The result containing the list of items to display
 * @param onItemClick Callback when an item is clicked
 * @param modifier Modifier for the scaffold
 * @param onRefresh Callback when the user triggers a refresh
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PullRefreshScaffold(
    state: SnackbarHostState,
    result: Result2,
    onItemClick: (Notification) -> Unit,
    modifier: Modifier = Modifier,
    onRefresh: () -> Unit = {},
) {
    // The ItemsList below takes this state's nestedScrollConnection, so overscrolling the list is
    // what pulls the indicator down and sets isRefreshing.
    val pullToRefreshState = rememberPullToRefreshState()

    // The root view is the target for the accessibility announcement made once a refresh starts.
    val view = LocalView.current.rootView
    // This is resolved during composition because stringResource is composable and cannot be
    // called inside the effect's coroutine.
    val message = stringResource(StringIds2.refreshingAnnouncement)

    // Handle accessibility announcement when refresh starts
    if (pullToRefreshState.isRefreshing) {
        // The effect sits inside the if, so it enters composition when isRefreshing turns true and
        // leaves when it turns false. Each new pull therefore runs onRefresh and the announcement
        // once, whatever the constant key.
        LaunchedEffect(true) {
            onRefresh()
            ViewUtils.announceForAccessibility(view, message)
        }
    }

    // End refresh animation when the result state changes
    LaunchedEffect(result.isSuccess()) {
        // The effect re-runs each time isSuccess() flips. It ends the indicator only on a run
        // where a refresh is showing and the result is not a success.
        if (pullToRefreshState.isRefreshing && !result.isSuccess()) {
            pullToRefreshState.endRefresh()
        }
    }

    val topAppBarState = rememberTopAppBarState()
    // The scaffold's nestedScroll below uses this behavior, so scrolling the content collapses the
    // medium title bar until it is fully hidden.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(topAppBarState)
    AppScaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            AppBars.showMediumTitleBar(
                title = stringResource(StringIds2.screenTitle),
                scrollBehavior = scrollBehavior
            )
        },
        snackbarHost = {
            SnackbarHostUtils.SnackbarHostWithAction(
                state = state,
                testTag = bk_2.a(53236)
            )
        },
        content = { innerPadding ->
            ResponsiveContainer(
                modifier = Modifier.padding(innerPadding)
            ) {
                // The result is handed over with separate slots for loading, value and failure
                // content.
                OverlayBox.boxLayout(
                    result = result,
                    loadingContent = {
                        Caption.DefaultContentProvider.placeholder()
                    },
                    valueContent = { list ->
                        // Show error snackbar when data loading fails
                        if (result.isFailure()) {
                            // These strings are read in composition and captured by the effect
                            // below.
                            val errorMessage = stringResource(StringIds2.genericError)
                            val actionText = stringResource(StringIds2.retry)
                            // The effect is keyed on isFailure(), which is true in this branch.
                            // The snackbar is therefore shown once each time this branch is
                            // entered, not again on every recomposition.
                            LaunchedEffect(result.isFailure()) {
                                val action = state.showSnackbar(
                                    message = errorMessage,
                                    actionLabel = actionText
                                )
                                // showSnackbar suspends until the snackbar closes. Only a tap on
                                // the retry action triggers another refresh; a plain dismissal
                                // does nothing.
                                if (action == SnackbarResult.ActionPerformed) {
                                    onRefresh()
                                }
                            }
                        }
                        ItemsList(
                            modifier = Modifier
                                .padding(horizontal = AppDimensions.sizeDp12)
                                .nestedScroll(pullToRefreshState.nestedScrollConnection),
                            onItemClick = onItemClick,
                            items = list as ImmutableList<Notification>,
                        )
                    },
                    failureContent = {
                        Caption.DefaultContentProvider.errorContent()
                    }
                )
            }
            Box(
                Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .clip(RectangleShape),
                contentAlignment = Alignment.TopStart
            ) {
                // This Box comes after the list in the content lambda, so the indicator draws over
                // it. Clipping to the padded box keeps the indicator from drawing past the box's
                // top edge onto the top bar.
                PullToRefreshContainer(
                    modifier = Modifier
                        .testTag(bk_2.a(53188))
                        .align(Alignment.TopCenter),
                    state = pullToRefreshState
                )
            }
        },
    )
}

/**
 * Display the list of items with scroll functionality.
 *
 * @param items The list of items to display
 * @param onItemClick Callback when an item is clicked
 * @param modifier Modifier for the list container
 */
@Composable
internal fun ItemsList(
    items: ImmutableList<Notification>,
    onItemClick: (Notification) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .testTag(bk_2.a(27986)),
    ) {
        // An empty list still yields one lazy item, the empty-state content, and no timeline is
        // built.
        if (items.isEmpty()) {
            item {
                Caption.DefaultContentProvider.emptyItemContent()
            }
        } else {

            // The timeline interleaves spacer rows with transaction rows, so the item count comes
            // from timeline.size rather than items.size.
            val timeline = buildTimeline(items)
            // A null contentType puts every row, spacer or message, in the same reuse pool. In the
            // when, NewDay has no "is", so it is matched by equality and shares spacer2 with Top.
            // Any row type not listed renders nothing.
            items(
                count = timeline.size,
                contentType = {
                    null
                },
                itemContent = {
                    when (val rowItem = timeline[it]) {
                        is ListRow.Top, ListRow.NewDay -> spacer2()
                        is ListRow.TransactionItem -> ChatMessage(
                            message = rowItem.transaction,
                            onClick = { onItemClick(rowItem.transaction) },
                        )

                        is ListRow.SameDay -> spacer7()
                        is ListRow.Bottom -> spacer4()
                        else -> {}
                    }
                }
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RefreshScreen(
    viewModel: MessageListViewModel,
    modifier: Modifier = Modifier,
) {
    // This flow supplies the list's result; the overlay reads a separate flow, results.
    val overlayUiState by viewModel.selectedItems.collectAsStateWithLifecycle()
    // Remembered so the same host, and any snackbar it is showing, survives recomposition and is
    // shared by both layers.
    val state = remember { SnackbarHostState() }

    // Main refresh screen layer
    PullRefreshScaffold(
        state = state,
        result = overlayUiState,
        onItemClick = {
            viewModel.selectMessage(it)
        },
        modifier = modifier,
        onRefresh = {
            viewModel.refresh()
        },
    )

    // Overlay layer - Handle loading/error states
    val selectedResultUi by viewModel.results.collectAsStateWithLifecycle()
    // The failure slot receives an error result whose throwable chooses the message text.
    OverlayScaffold.loadStateContent(
        result = selectedResultUi,
        loadingContent = { Caption.DefaultContentProvider.loadingContent() },
        failureContent = { errorResult ->
            // 根据错误类型选择合适的文案
            val errorMessage = if (errorResult.throwable is MessageNotFoundException) {
                // 特定错误：找不到消息
                stringResource(StringIds2.messageNotFound)
            } else {
                // 使用 ErrorMapper 处理其他错误类型
                val errorInfo = ErrorMapper.instance.toErrorInfo(LocalContext.current, errorResult.throwable)
                // Example: an error the mapper cannot describe returns null info, or info with a
                // null title, and the generic error string is used.
                errorInfo?.title ?: stringResource(StringIds2.genericError)
            }

            val dismissText = stringResource(StringIds2.dismiss)
            val currentErrorResult = selectedResultUi

            LaunchedEffect(currentErrorResult) {
                // The effect is keyed on the current result object. A new error result cancels any
                // snackbar still waiting and shows a fresh one, while recomposing with the same
                // result does not.
                val result = state.showSnackbar(
                    message = errorMessage,
                    actionLabel = dismissText
                )
                // Both normal outcomes lead to dismiss(). If the effect is cancelled first,
                // showSnackbar throws instead of returning and dismiss() is not reached.
                if (result == SnackbarResult.Dismissed || result == SnackbarResult.ActionPerformed) {
                    viewModel.dismiss()
                }
            }
        }
    )

    // The constant key makes this run once when RefreshScreen first enters composition, not on
    // later recompositions.
    LaunchedEffect(true) {
        viewModel.resetRepository()
    }

}
