/*
 * Shows a page that watches three flows from the downloader: the current account, a list result
 * and a filter result. PageScreen collects them, reads their values and passes them to a stateless
 * PageBody. PageBody draws a top bar, a selector field and a list of filter actions in a scrolling
 * column. User actions go back to the downloader through the lambdas PageScreen supplies.
 */
package app.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.account6.Account
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.data4.UriLabel
import app.download.TaxCertificateDownloader
import app.layout2.LayoutComponents
import app.list2.UiState
import app.list3.AppBars
import app.result.Result2
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.util.Throttler

@Composable
public fun PageScreen(downloader: TaxCertificateDownloader, modifier: Modifier = Modifier) {
    // Each flow is collected only while the lifecycle is at least STARTED, so the downloader's
    // flows are not collected while the screen is stopped.
    val pageState = downloader.accountFlow().collectAsStateWithLifecycle()
    val listState = downloader.listFlow().collectAsStateWithLifecycle()
    val filterState = downloader.filterFlow().collectAsStateWithLifecycle()

    // Reading the three State values here makes PageScreen recompose whenever any of them changes,
    // and PageBody then receives fresh plain values.
    val account = readPageState(pageState)
    val list = readListState(listState)
    val filter = readFilterState(filterState)

    // Only values and lambdas cross into PageBody, so the body never holds the downloader itself.
    PageBody(
        account,
        list,
        filter,
        { downloader.reload() },
        { selected -> downloader.selectAccount(selected) },
        { item, label -> downloader.applyFilter(item, label) },
        modifier,
    )
}

@Composable
private fun PageBody(
    account: Account?,
    list: Result2,
    filter: Result2,
    onReload: () -> Unit,
    onSelect: (Account) -> Unit,
    onFilter: (UriLabel, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The back icon in the top bar calls onReload, which PageScreen wires to downloader.reload.
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onReload),
                title = stringResource(StringIds2.pageTitle),
            )
        },
    ) { paddingValues ->
        Column(
            modifier = LayoutComponents.responsiveWidth(
                Modifier
                    .padding(paddingValues)
                    .fillMaxSize(),
            ).verticalScroll(rememberScrollState()).height(IntrinsicSize.Max),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The selector receives the account and the list result, and passes any chosen account
            // to onSelect, which is wired to downloader.selectAccount.
            FormFields.SelectorField(
                account = account,
                result = list,
                onSelect = onSelect,
                modifier = Modifier
                    .padding(horizontal = AppDimensions.sizeDp12),
            )
            // Shared across all filter items so repeated taps are throttled together
            val throttler = remember { Throttler() }
            // Each UriLabel becomes an ActionItem whose formatted accessibility text is both its
            // description and the label passed to onFilter.
            ListTellaDex.ShowStatefulList(
                emptyMessage = stringResource(StringIds2.filterSectionLabel),
                result = filter,
                itemMapper = { item: UriLabel ->
                    val a11y = stringResource(StringIds2.filterItemDescription, item.label)
                    UiState.ActionItem(
                        description = a11y,
                        onClick = { throttler.runThrottled { onFilter(item, a11y) } },
                        testTag = StringLookup.a(15743),
                    )
                },
            )
        }
    }
}

/**
 * These helpers only return the current value of a State, so calling one during composition
 * subscribes the caller to later changes.
 */
private fun readPageState(state: State<Account?>): Account? = state.value

private fun readListState(state: State<Result2>): Result2 = state.value

private fun readFilterState(state: State<Result2>): Result2 = state.value
