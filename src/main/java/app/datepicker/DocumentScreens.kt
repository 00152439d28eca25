/*
 * Shows a document filter's current values as a details list under a top bar with back and action
 * buttons. The public entry point maps view-model members onto callbacks and data for the private
 * scaffold. The scaffold builds the bar and a list whose rows come from createDocumentDetails,
 * followed by a confirm item. A filter field with no value produces no row, and dates are
 * formatted before they are shown.
 */
package app.datepicker

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.finance.IntPair
import app.format3.DateFormatter
import app.list3.AppBars
import app.settings4.PeriodFilter
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.ItemList
import app.ui4.TitledItems
import app.viewmodel6.ActionViewModel
import java.time.LocalDate
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import ui.banner.Banner

object DocumentScreens {
    @Composable
    fun DocumentContent(viewModel: ActionViewModel, modifier: Modifier) {
        // The view model's repository becomes the filter and its navigator the title pair;
        // dismiss, confirm and track become the back, confirm and action callbacks.
        ScreenScaffold(
            onBack = viewModel::dismiss,
            onConfirm = viewModel::confirm,
            filter = viewModel.repository,
            modifier = modifier,
            onAction = viewModel::track,
            pair = viewModel.navigator,
        )
    }

    @Composable
    private fun ScreenScaffold(
        pair: IntPair?,
        filter: PeriodFilter,
        onConfirm: () -> Unit,
        onAction: () -> Unit,
        onBack: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The padding values the scaffold passes to its content go into the list's modifier, so
        // the list is laid out inside them.
        AppScaffold(
            modifier = modifier,
            topBar = {
                AppBars.showCenteredTitleBar(
                    pair,
                    navigationIcon = NavigationIcon.BackIcon(onBack),
                    actions = persistentListOf(ActionSpec.DefaultOption(onAction))
                )
            },
        ) { paddingValues ->
            ItemList(
                stringResource(StringIds2.documentDetailsTitle),
                createDocumentDetails(filter = filter),
                TaggedItem(stringResource(StringIds2.confirmLabel), StringLookup.get(30279), onClick = onConfirm),
                Modifier.padding(paddingValues)
            )
        }
    }

    @Composable
    private fun createDocumentDetails(filter: PeriodFilter): TitledItems {
        // listOfNotNull drops every field whose value is null, so a filter holding only a start
        // date yields one row; the argument order fixes the display order.
        val items = listOfNotNull(
            filter.lookup.toStringOrNull(filter.lookup.currentValue())?.let {
                Banner.BannerContent(stringResource(StringIds2.documentTypeLabel), it)
            },
            filter.picker.toStringOrNull(filter.picker.currentValue())?.let {
                Banner.BannerContent(stringResource(StringIds2.pickerLabel), it)
            },
            (filter.label.currentValue() as String?)?.let {
                Banner.BannerContent(stringResource(StringIds2.labelTitle), it)
            },
            filter.startCalendar.currentValue()?.let {
                // Both calendar values must be LocalDate for these casts to succeed.
                Banner.BannerContent(stringResource(StringIds2.startDateLabel), with(DateFormatter) { formatDateComposable(it as LocalDate) })
            },
            filter.endCalendar.currentValue()?.let {
                Banner.BannerContent(stringResource(StringIds2.endDateLabel), with(DateFormatter) { formatDateComposable(it as LocalDate) })
            },
        ).toPersistentList()

        return TitledItems(items = items)
    }
}

/** [DocumentScreens.DocumentContent], under the name that its callers use. */
@Composable
fun DocumentContent(
    viewModel: ActionViewModel,
    modifier: Modifier,
) = DocumentScreens.DocumentContent(viewModel = viewModel, modifier = modifier)
