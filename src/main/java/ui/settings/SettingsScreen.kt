/*
 * Renders a card-limit list screen from an ItemListViewModel. ModelScreen reads the booking,
 * sorted records and segment from the view model and passes them, with its close and select
 * callbacks, to buildLayout. buildLayout draws a scaffold with a back-arrow top bar and one
 * section of action rows. mapItems turns each StatusRecord into a row: CardSettingUtils supplies
 * its icon and title, the formatted amount becomes its description, and it can be clicked only
 * when the record is flagged.
 */
package ui.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.account6.CustomerSegment
import app.billing.Booking
import app.billing.CardLimitConfig
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.format3.NumberFormatter
import app.list2.UiState
import appbar.showTopAppBar
import app.locale.LocaleLocalHolder
import app.period.CardSettingUtils
import app.period.StatusRecord
import app.section.SectionModel
import app.status.StatusMessages.statusComposable
import app.strings.StringIds2
import app.ui4.ItemListScreen
import ui.itemlist.ItemListViewModel
import app.action.LabelItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

@Composable
private fun buildLayout(
    booking: Booking,
    records: List<StatusRecord>,
    segment: CustomerSegment,
    onBack: () -> Unit,
    onItemClick: (CardLimitConfig.LimitChannel) -> Unit,
    modifier: Modifier,
) {
    AppScaffold(
        modifier = modifier,
        topBar =  {
            showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onBack),
                title = stringResource(StringIds2.cardLimitsTitle),
            )
        }
    ) {
        // Exactly one section holds every row, so an empty records list still yields one section
        // with no items.
        var items = persistentListOf(
            SectionModel(
                items = records.mapItems(onItemClick),
                hasAction = true
            )
        )
        // The scaffold's content padding `it` is applied to the list so the rows are inset from
        // the top bar.
        ItemListScreen.Content(
            sections = items,
            modifier = Modifier.Companion.padding(it),
            content = statusComposable(
                booking = booking,
                segment = segment,
            )
        )
    }
}

@Composable
fun ModelScreen(
    viewModel: ItemListViewModel,
    modifier: Modifier,
) = buildLayout(
        booking = viewModel.source,
        records= viewModel.sortedItems,
        segment = viewModel.store,
        onBack= viewModel::close,
        onItemClick = viewModel::select,
        modifier = modifier
    )

@Composable
private fun List<StatusRecord>.mapItems(
    onItemClick: (CardLimitConfig.LimitChannel) -> Unit
): ImmutableList<UiState.ActionItem> {
    return map { record ->
        val channel = record.item
        val item =LabelItem(CardSettingUtils.getLimitIcon(channel), null)

        UiState.ActionItem(
            label = stringResource(CardSettingUtils.getLimitTitle(channel)),

            onClick = remember(onItemClick, channel) { { onItemClick(channel) } }.takeIf { record.isFlagged },
            testTag = (channel.name),
            description = NumberFormatter.formatDecimalDefault(amount = record.amount, locale = LocaleLocalHolder.getLocaleLocal().current),
            icon = item
        )
    }.toImmutableList()
}

/** The name the settings route shows [ModelScreen] under. */
@Composable
fun SettingsScreen(
    viewModel: ItemListViewModel,
    modifier: Modifier,
) = ModelScreen(viewModel, modifier)
