/*
 * Builds the content of a lazy list for one account, adding items in a fixed order: account
 * actions, an optional choice carousel, fixed items, a pinned filter row, refresh-state items, one
 * row per paged Selection and trailing items. The class is itself a function of LazyListScope, so
 * an instance can serve directly as list content. The sticky filter row writes its vertical
 * position into the shared pullDistance state on every layout pass. Paging load states and the
 * pull-to-refresh state together decide whether data rows are visible and clickable.
 */
package app.accounts

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.layout.padding
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import app.account6.Account
import app.accounts2.Selection
import app.accounts2.Selection.DateSelection
import app.accounts2.Selection.ItemSelection
import app.accounts2.Selection.NoSelection
import app.carousel.Carousel
import app.filters.model.SearchQuery
import app.challenge.Session
import app.mapping5.isAppendLoading
import app.mapping5.isRefreshError
import app.mapping5.isRefreshLoading
import app.nav.model.ChoiceList
import app.payment3.Reference
import app.ui.theme.AppDimensions
import app.ui.util.withNoOpComposed
import app.strings.bk_2
import kotlinx.collections.immutable.toPersistentList

@OptIn(ExperimentalMaterial3Api::class)
internal class PagingListBuilder(

    private val items: LazyPagingItems<Selection>,
    private val searchQuery: SearchQuery,
    private val onRefresh: () -> Unit,
    private val account: Account,
    private val onSelect: (Reference) -> Unit,
    private val onAction: () -> Unit,
    private val choices: ChoiceList,
    private val onChoice: (String) -> Unit,
    private val onFilter: (SearchQuery) -> Unit,
    private val pullDistance: MutableFloatState,
    private val refreshState: PullToRefreshState,
    private val onTransactionClick: (Session) -> Unit

) : (LazyListScope) -> Unit {
    /**
     * Items appear in the list in the order of these scope calls, so reordering them reorders the
     * screen. Each fixed item gets a distinct key from bk_2.a.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {


        val lambdas = TransactionItemLambdas.instance

        //ACCOUNT ACTIONS
        scope.item(key = bk_2.a(52203)) {
            // Each account channel is mapped through TransactionMapper.toTransaction, and channels
            // that map to null are dropped.
            AccountActionsForward(
                account = account,
                channelReferences = account.channels()
                    .mapNotNull(TransactionMapper::toTransaction)
                    .toPersistentList(),
                onSelect = onSelect,
                onTransfer = onAction
            )
        }

        scope.item(key = bk_2.a(52204)) {
            // This list item is always added. Only its content animates in, and only when there
            // are choices, so the surrounding keys and positions stay stable.
            AnimatedVisibility(
                visible = choices.items.isNotEmpty(),
                enter = expandVertically(),
            ) {
                Carousel(
                    choices.items,
                    onChoice,
                    DismissAction,
                    ConfirmAction,
                    Modifier.padding(top = AppDimensions.carouselTopPadding)
                )
            }
        }
        scope.item(key = bk_2.a(52205), content = lambdas.firstItem)
        // Filter chips stay pinned while scrolling; their position feeds the pull distance
        scope.stickyHeader(key = bk_2.a(52206)) {
            FilterChipsForward(
                onFilter,
                searchQuery,
                Modifier
                    .fillMaxWidth()
                    .withNoOpComposed()
                    .onGloballyPositioned {
                        // This is the y position in root coordinates. For example, a header laid
                        // out 240 px from the top sets pullDistance to 240.
                        pullDistance.floatValue =
                            it.positionInRoot().y
                    }
            )
        }

        scope.item(key = bk_2.a(52207), content = lambdas.secondItem)

        // The refresh-state items are added before the data rows, so they show above them.
        addRefreshStateItems(scope, items, searchQuery, onRefresh)
        // Keys and content types come from each loaded Selection. For placeholders that are not
        // loaded yet, the paging-compose helpers fall back to index-based values.
        scope.items(
            items.itemCount,
            key = items.itemKey(ItemKeyOf::invoke),
            contentType = items.itemContentType(ItemContentTypeOf::invoke)
        ) {

            // After a refresh error, every row slot still exists but draws nothing.
            if (items.isRefreshError()) {
                return@items
            }
            // Reading by index lets paging fetch nearby pages. It returns null for a placeholder,
            // and a placeholder renders nothing.
            val item = items[it]

            if (item != null) {
                // A row is hidden during a paging refresh that the pull-to-refresh indicator is
                // not showing. For example, with isRefreshLoading true and isRefreshing false,
                // rows are transparent but still take up space.
                val hidden = items.isRefreshLoading() && !refreshState.isRefreshing
                val modifier = if (hidden) {
                    Modifier.alpha(0f)
                } else {
                    Modifier
                }

                when (item) {

                    is DateSelection -> {
                        DateLabelForward(item.date, modifier)
                    }

                    NoSelection -> {
                        NoSelectionRowForward(modifier)
                    }

                    is ItemSelection -> {
                        TransactionRowForward(
                            item = item.item,
                            modifier = modifier,
                            onClicked = if (hidden)
                                null
                        else
                                onTransactionClick
                        )
                    }

                }

            }

        }

        // A padded item is added after the rows only while more pages are being appended.
        if (items.isAppendLoading()) {
            scope.item(key = bk_2.a(52208), content = lambdas.paddedItem)
        }
        // This is always the last item in the list.
        scope.item(key = bk_2.a(52209), content = lambdas.thirdItem)

    }

}
