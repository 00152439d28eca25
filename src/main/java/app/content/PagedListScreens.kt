package app.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import app.annotation.DetailState
import app.annotation.TransactionsViewModel
import app.button.Chip
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.ErrorScreens2
import app.finance.PriceInfo
import app.format3.DateFormatter
import app.list3.AppBars
import app.listrow.ListRow
import app.listrow.ListRowModel
import app.locale.LocaleLocalHolder
import app.mapping5.isAppendLoading
import app.mapping5.isRefreshError
import app.mapping5.isRefreshLoading
import app.strings.StringIds2
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme

/** The paged orders screen, reached through [PagedListScreens]. */
object PagedListScreens {

    /**
     * Shows the orders of [transactionsViewModel]: one chip per filter (the selected one marked),
     * then the paged orders of the selected filter with a date header wherever the expiry date
     * changes. Tapping an order opens it; the back icon calls the view model's goBack, which the
     * host handles by leaving the screen. While the first page loads a progress indicator is shown;
     * a failed load shows the error message with a retry.
     */
    @Composable
    fun PagedScreen(
        transactionsViewModel: TransactionsViewModel,
        modifier: Modifier = Modifier,
    ) {
        val filter by transactionsViewModel.filter.collectAsStateWithLifecycle()
        val items = transactionsViewModel.data.collectAsLazyPagingItems()
        AppScaffold(
            modifier = modifier,
            topBar = {
                AppBars.showTopAppBar(
                    navigationIcon = NavigationIcon.BackIcon(transactionsViewModel::goBack),
                )
            },
        ) { paddingValues ->
            Column(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
                // The filters are the booking kinds themselves; each chip shows its kind.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(AppDimensions.sizeDp12),
                    horizontalArrangement = Arrangement.spacedBy(AppDimensions.sizeDp8),
                ) {
                    transactionsViewModel.filters.forEach { kind ->
                        Chip(
                            value = kind,
                            text = kind.name,
                            selected = kind == filter,
                            onClick = { transactionsViewModel.setFilter(kind) },
                        )
                    }
                }
                when {
                    items.isRefreshError() -> ErrorScreens2.MessageContent(
                        message = stringResource(StringIds2.errorMessage),
                        details = null,
                        action = TaggedItem(
                            name = stringResource(StringIds2.errorRetryLabel),
                            content = items::retry,
                        ),
                    )

                    items.isRefreshLoading() -> Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator()
                    }

                    else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                        items(count = items.itemCount) { index ->
                            // Reading by index also tells the pager which position was accessed;
                            // a placeholder (null) draws nothing.
                            when (val item = items[index]) {
                                is DetailState.DatedState -> Text(
                                    text = DateFormatter.formatDate(item.date, LocaleLocalHolder.localeLocal.current),
                                    modifier = Modifier.padding(
                                        start = AppDimensions.sizeDp16,
                                        top = AppDimensions.sizeDp16,
                                        end = AppDimensions.sizeDp16,
                                        bottom = AppDimensions.sizeDp8,
                                    ),
                                    style = AppTheme.typography.body,
                                )

                                is DetailState.Loaded -> ListRow.Show(
                                    ListRowModel.Standard(
                                        title = item.order.market,
                                        subtitle = item.order.exchange,
                                        priceInfo = item.order.orderType?.let { PriceInfo.Plain(it) },
                                        onClick = { transactionsViewModel.select(item.order) },
                                    ),
                                    Modifier.padding(horizontal = AppDimensions.sizeDp16),
                                )

                                // The end marker after the last order leaves room below the list.
                                DetailState.Empty -> Box(modifier = Modifier.padding(AppDimensions.sizeDp32))

                                null -> Unit
                            }
                        }
                        if (items.isAppendLoading()) {
                            item {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(AppDimensions.sizeDp16),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    CircularProgressIndicator()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
