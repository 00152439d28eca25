package app.accounts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import app.accounts2.AccountsViewModel
import app.mapping5.isRefreshError
import app.ui.error.MessageScreen
import java.net.URI

/**
 * The account's screen: the account's actions, the carousel of the account's choices, the filter
 * chips, the paged sessions under their date headers ([PagingListBuilder]), and the action panel
 * below them. Everything shown is read from [viewModel]; a chip selects its filter there and a
 * carousel item opens its document there. A failed first load shows the retry screen in place of
 * the list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScreen(
    modifier: Modifier,
    viewModel: AccountsViewModel,
) {
    val items = viewModel.pagingData.collectAsLazyPagingItems()
    val filter by viewModel.filterFlow.collectAsStateWithLifecycle()
    val choices by viewModel.searchFlow.collectAsStateWithLifecycle()
    val uiState by viewModel.uiState().collectAsStateWithLifecycle()

    if (items.isRefreshError()) {
        MessageScreen(onRetry = RetryItemsAction(items), modifier = modifier)
        return
    }

    val account by viewModel.accountFlow.collectAsStateWithLifecycle()
    val pullDistance = remember { mutableFloatStateOf(0f) }
    val refreshState = rememberPullToRefreshState()

    Column(modifier = modifier) {
        // The list is the account's paged list as PagingListBuilder builds it; the view model has
        // no action for a channel reference, the transfer button or a session row, so those do
        // nothing here, as the rows did before.
        LazyColumn(
            modifier = Modifier.weight(1f),
            content = PagingListBuilder(
                items = items,
                searchQuery = filter,
                onRefresh = RetryItemsAction(items),
                account = account,
                onSelect = {},
                onAction = {},
                choices = choices,
                onChoice = { uri -> viewModel.openDocument(URI.create(uri)) },
                onFilter = { viewModel.handleEvent(FilterOption.SelectedFilter(it)) },
                pullDistance = pullDistance,
                refreshState = refreshState,
                onTransactionClick = {},
            ),
        )
        AnimatedPanel(uiState = uiState, visible = true)
    }
}
