package app.accounts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.LazyPagingItems
import app.R
import app.account6.Account
import app.accounts2.Selection
import app.action.LabelItem
import app.button.ActionButton
import app.button.LazyTaggedList
import app.button.TaggedItem
import app.challenge.Challenge
import app.challenge.Direction
import app.challenge.Session
import app.filters.model.SearchQuery
import app.finance.Adjustment
import app.finance.Transaction
import app.format3.DateFormatter
import app.locale.localeLocal
import app.mapping5.isRefreshError
import app.mapping5.isRefreshLoading
import app.payment3.Reference
import app.strings.StringIds2
import app.ui.components.TextComponent
import app.ui.labels.labelRow
import app.ui.listitem.ListItem
import app.ui.theme.AppDimensions
import app.ui7.ItemPair
import java.time.LocalDate
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import ui.listitem.ItemModel

/**
 * The account's labelled values as transactions: each fallback [Challenge.Snapshot] of the
 * account's items, with its fields back in the places [Challenge.Snapshot]'s transaction
 * constructor took them from.
 */
internal fun Account.channels(): List<Transaction> =
    items.filterIsInstance<Challenge.Snapshot>().map { snapshot ->
        Transaction(
            code = snapshot.key,
            reference = snapshot.label,
            category = snapshot.kind,
            date = snapshot.date,
            timestamp = snapshot.timestamp,
            description = snapshot.reference,
            memo = snapshot.note,
        )
    }

/**
 * The account's actions at the top of the list: its labelled values, each in its own cell that
 * selects it when tapped, and the transfer button below them.
 */
@Composable
internal fun AccountActionsForward(
    account: Account,
    channelReferences: ImmutableList<Reference>,
    onSelect: (Reference) -> Unit,
    onTransfer: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (channelReferences.isNotEmpty()) {
            Row(modifier = Modifier.fillMaxWidth()) {
                channelReferences.forEach { reference ->
                    ItemPair(
                        list = listOf(reference),
                        modifier = Modifier
                            .weight(1f)
                            .clickable { onSelect(reference) },
                    )
                }
            }
        }
        ActionButton(
            item = TaggedItem(
                name = stringResource(R.string.reload_button),
                content = onTransfer
            ),
            modifier = Modifier.padding(AppDimensions.sizeDp12),
        )
    }
}

/** One chip per filter the account list offers, [searchQuery] marked; a chip passes its filter to [onFilter]. */
@Composable
internal fun FilterChipsForward(
    onFilter: (SearchQuery) -> Unit,
    searchQuery: SearchQuery,
    modifier: Modifier = Modifier,
) {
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
    LazyTaggedList.renderList(
        pairs = chipOptions.toImmutableList(),
        selected = searchQuery,
        modifier = modifier,
        padding = AppDimensions.sizeDp12,
        onClick = { onFilter(it as SearchQuery) },
    )
}

/** The date header above the transactions of [date]. */
@Composable
internal fun DateLabelForward(date: LocalDate, modifier: Modifier = Modifier) {
    labelRow(
        modifier = modifier,
        title = DateFormatter.formatDateLong(date, localeLocal.current),
    )
}

/** The end marker after the last transaction: room below the list, nothing drawn. */
@Composable
internal fun NoSelectionRowForward(modifier: Modifier = Modifier) {
    Box(modifier = modifier.padding(AppDimensions.sizeDp32))
}

/** One transaction row; with no [onClicked] a tap does nothing. */
@Composable
internal fun TransactionRowForward(
    item: Session,
    modifier: Modifier = Modifier,
    onClicked: ((Session) -> Unit)?,
) {
    ListItem(
        title = item.code,
        subtitle = item.message,
        itemModel = item.session?.let { ItemModel(Adjustment.AmountOnly(it)) },
        onClick = { onClicked?.invoke(item) },
        modifier = modifier,
        icon = LabelItem(key = PaymentTypeLabels.labelRes(item)),
    )
}

/**
 * The items between the filter chips and the paged rows: while the first page loads, the
 * loading item; after it failed, the error message with a retry that calls [onRefresh]. The
 * [searchQuery] is that of the rows below.
 */
internal fun addRefreshStateItems(
    scope: LazyListScope,
    items: LazyPagingItems<Selection>,
    searchQuery: SearchQuery,
    onRefresh: () -> Unit,
) {
    when {
        items.isRefreshError() -> scope.item {
            TextComponent(
                text = stringResource(StringIds2.errorMessage),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppDimensions.sizeDp16),
                link = TaggedItem(
                    name = stringResource(StringIds2.errorRetryLabel),
                    content = onRefresh,
                ),
            )
        }

        items.isRefreshLoading() -> scope.item(content = TransactionItemLambdas.paddedItem)
    }
}
