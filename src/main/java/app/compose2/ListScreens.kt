/*
 * Renders a screen with a back-arrow top bar and a scrollable selection panel, fed from an
 * ItemViewModel. The public ListScreen passes the view model's field adapter, its item list and
 * the goBack and select method references into the private builder. The builder reads string
 * resources, formats each amount for the current locale and hands the title, action button,
 * adapter and amount/text pairs to SelectionPanel. The screen keeps no state of its own, so what
 * it shows is read from the view model on each composition.
 */
package app.compose2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.finance.CurrencyAmount
import app.format2.DecimalFieldAdapter
import app.format3.NumberFormatter
import app.list3.AppBars
import app.locale.LocaleLocalHolder
import app.strings.StringIds
import app.strings.StringLookup
import app.ui4.SelectionPanel
import app.viewmodels2.ItemViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

object ListScreens {

    @Composable
    private fun buildListContent(
        adapter: DecimalFieldAdapter,
        currencies: ImmutableList<CurrencyAmount>,
        onBack: () -> Unit,
        onSelect: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // The caller's modifier goes to the scaffold, while the contentPadding that AppScaffold
        // supplies is applied only to the panel through a fresh Modifier.
        AppScaffold(
            modifier = modifier,
            topBar = {
                AppBars.showTopAppBar(
                    navigationIcon = NavigationIcon.BackIcon(
                        onClick = onBack
                    )
                )
            }
        ) { contentPadding ->
            val title = stringResource(StringIds.listTitle)
            val item = TaggedItem(
                name = stringResource(StringIds.listActionLabel),
                content = onSelect,
                testTag = StringLookup.a(28269)
            )
            // Pairs each amount with its text formatted for the current locale
            val itemList = currencies.map { item ->
                val itemDisplay: String = NumberFormatter.formatDecimalDefault(
                    amount = item,
                    locale = LocaleLocalHolder.localeLocal.current
                )
                // Inside this lambda, item is the CurrencyAmount, which shadows the TaggedItem
                // named item above, so each pair is (amount, formatted text).
                item to itemDisplay
            }.toImmutableList()
            SelectionPanel.ScrollableSelectionPanel(
                title = title,
                button = item,
                field = adapter,
                items = itemList,
                modifier = Modifier.padding(contentPadding)
            )
        }
    }

    @Composable
    fun ListScreen(
        viewModel: ItemViewModel,
        modifier: Modifier = Modifier
    ) {
        buildListContent(
            adapter = viewModel.item,
            currencies = viewModel.items,
            onBack = viewModel::goBack,
            onSelect = viewModel::select,
            modifier = modifier
        )
    }
}

/** [ListScreens.ListScreen], under the name that its callers use. */
@Composable
fun ListScreen(
    viewModel: ItemViewModel,
    modifier: Modifier = Modifier,
) = ListScreens.ListScreen(viewModel = viewModel, modifier = modifier)
