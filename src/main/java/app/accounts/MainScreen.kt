package app.accounts

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import app.action.LabelItem
import app.accounts2.AccountsViewModel
import app.accounts2.Selection.DateSelection
import app.accounts2.Selection.ItemSelection
import app.accounts2.Selection.NoSelection
import app.button.LazyTaggedList
import app.carousel.Carousel
import app.challenge.Direction
import app.filters.model.SearchQuery
import app.finance.Adjustment
import app.format3.DateFormatter
import app.locale.localeLocal
import app.mapping5.isAppendLoading
import app.mapping5.isRefreshError
import app.mapping5.isRefreshLoading
import app.ui.error.MessageScreen
import app.ui.labels.labelRow
import app.ui.listitem.ListItem
import app.ui.theme.AppDimensions
import java.net.URI
import kotlinx.collections.immutable.toImmutableList
import ui.listitem.ItemModel

/**
 * The account's screen: the carousel of the account's choices, the filter chips, the paged
 * sessions under their date headers, and the action panel below them. Everything shown is read
 * from [viewModel]; a chip selects its filter there and a carousel item opens its document there.
 * A failed first load shows the retry screen in place of the list.
 */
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

    // One chip per filter the view model tracks, labelled as FilterLabels names it.
    val filters = listOf(
        SearchQuery.FilterQuery(Direction.ALL),
        SearchQuery.FilterQuery(Direction.IN),
        SearchQuery.FilterQuery(Direction.OUT),
        SearchQuery.EmptyQuery,
    )
    val chipOptions = filters.map { query ->
        query to LazyTaggedList.Entry.TextItem(
            stringResource(FilterLabels.filterLabelRes(FilterOption.SelectedFilter(query)))
        )
    }
    val locale = localeLocal.current
    val lambdas = TransactionItemLambdas.instance

    Column(modifier = modifier) {
        LazyColumn(modifier = Modifier.weight(1f)) {
            item {
                AnimatedVisibility(
                    visible = choices.items.isNotEmpty(),
                    enter = expandVertically(),
                ) {
                    Carousel(
                        choices.items,
                        { uri -> viewModel.openDocument(URI.create(uri)) },
                        DismissAction,
                        ConfirmAction,
                        Modifier.padding(top = AppDimensions.carouselTopPadding)
                    )
                }
            }
            item(content = lambdas.firstItem)
            item {
                LazyTaggedList.renderList(
                    pairs = chipOptions.toImmutableList(),
                    selected = filter,
                    onClick = { viewModel.handleEvent(FilterOption.SelectedFilter(it as SearchQuery)) },
                    padding = AppDimensions.sizeDp12
                )
            }
            item(content = lambdas.secondItem)
            if (items.isRefreshLoading()) {
                item(content = lambdas.paddedItem)
            }
            items(
                items.itemCount,
                key = items.itemKey(ItemKeyOf::invoke),
                contentType = items.itemContentType(ItemContentTypeOf::invoke)
            ) { index ->
                when (val item = items[index]) {
                    is DateSelection -> labelRow(
                        title = DateFormatter.formatDateLong(item.date, locale)
                    )
                    is ItemSelection -> ListItem(
                        title = item.item.code,
                        subtitle = item.item.message,
                        itemModel = item.item.session?.let { ItemModel(Adjustment.AmountOnly(it)) },
                        onClick = {},
                        icon = LabelItem(key = PaymentTypeLabels.labelRes(item.item)),
                    )
                    NoSelection, null -> Unit
                }
            }
            if (items.isAppendLoading()) {
                item(content = lambdas.paddedItem)
            }
            item(content = lambdas.thirdItem)
        }
        AnimatedPanel(uiState = uiState, visible = true)
    }
}
