/*
 * Shows a scrollable screen with a back-button top bar, an account selector and a list of dated
 * entries that open through the view model when tapped. ListScreen reads three flows from the view
 * model as state and hands them, with three view model callbacks, to ListContent. ListContent
 * stacks the selector above the list in a centered column. A new value on any flow recomposes the
 * screen.
 */
package app.pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.account6.Account
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.data4.UriDateLabel
import app.download.InvestmentReportDownloader
import app.format3.DateFormatter
import app.list2.UiState.ActionItem
import app.list3.AppBars
import app.layout2.responsiveWidth
import app.result.Result2
import app.strings.StringIds2
import app.ui.theme.AppDimensions
import app.ui.util.Throttler

import app.strings.bk_2

@Composable
fun ListScreen(viewModel: InvestmentReportDownloader, modifier: Modifier = Modifier) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so these
    // values update only while the screen is visible.
    val accountStateFlow by viewModel.selectedAccount().collectAsStateWithLifecycle()
    val accountsState by viewModel.accounts().collectAsStateWithLifecycle()
    val reportsState by viewModel.reports().collectAsStateWithLifecycle()

    // Arguments are positional and must follow ListContent's parameter order: navigateBack becomes
    // onRetry, which the back icon calls, and openReport becomes onFilter, which item taps call.
    ListContent(
        accountStateFlow,
        accountsState,
        reportsState,
        viewModel::navigateBack,
        viewModel::selectAccount,
        viewModel::openReport,
        modifier
    )
}

/**
 * All data and actions arrive as parameters, so this composable reads no view model itself.
 */
@Composable
fun ListContent(
    account: Account?,
    items: Result2,
    loadState: Result2,
    onRetry: () -> Unit,
    onAccountSelected: (Account) -> Unit,
    onFilter: (UriDateLabel, String?) -> Unit,
    modifier: Modifier = Modifier
) {
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onRetry),
                title = stringResource(StringIds2.jc)
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .responsiveWidth()
                    .verticalScroll(rememberScrollState())
                    .height(IntrinsicSize.Max),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SelectorField(
                    account,
                    items,
                    onAccountSelected,
                    Modifier.padding(horizontal = AppDimensions.sizeDp12),
                )

                // remember keeps one Throttler across recompositions, so every row's click handler
                // goes through the same instance.
                val throttler = remember { Throttler() }
                // The list is built from loadState, not items. Each UriDateLabel becomes an
                // ActionItem that shows its formatted date and, on click, passes the item and its
                // label to onFilter.
                ListTellaDex.ShowStatefulList(
                    result = loadState,
                    emptyMessage = stringResource(StringIds2.il),
                    itemMapper = { item: UriDateLabel ->
                        ActionItem(
                            label = item.label,
                            onClick = { throttler.runThrottled { onFilter(item, item.label) } },
                            description = DateFormatter.formatDateComposable(item.date),
                            testTag = bk_2.a(32992)
                        )
                    }
                )
            }
        }
    )
}
