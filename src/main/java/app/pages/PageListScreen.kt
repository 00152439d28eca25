/*
 * Renders a statement-download screen from a StatementViewModel. Content collects the view model's
 * flows as lifecycle-aware state, unwraps each current value, and passes them with view-model
 * callbacks to PageScaffold. PageScaffold lays out a top bar, an account and filter section from
 * actionColumn, and a scrollable list of downloadable entries, plus a year-choice dialog whose
 * state it shares with actionColumn. Row clicks pass through one remembered Throttler before
 * reaching onDownload. renderScaffold and the two top-level functions expose the same screen under
 * other signatures, and the scaffold ones need no view model.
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
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.account6.Account
import appbar.showTopAppBar
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.dialog6.HeadingText
import app.dialog6.ResponsiveDialog
import app.dialog6.SingleChoiceLazyList
import dialogs.rememberDialogState
import app.download.StatementViewModel
import app.form4.IntegerField
import app.format3.DateFormatter
import app.strings.StringIds2
import app.strings.bk_2
import layout.responsiveWidth
import app.list2.UiState
import app.data4.UriDateCount
import app.result.Result2
import app.pages.PreviewSamples
import app.ui.util.Throttler

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.collections.immutable.toPersistentList

// Composable host for the download list
object PageListScreen {
    /**
     * Each collectAsStateWithLifecycle call collects its view-model flow only while the lifecycle
     * is at least started, and reading the values below makes this function recompose when any of
     * them changes.
     */
    @Composable
    fun Content(viewModel: StatementViewModel, modifier: Modifier = Modifier) {
        val strings = viewModel.stateFlow.collectAsStateWithLifecycle()
        val result = viewModel.resultState.collectAsStateWithLifecycle()
        // yearFilter is passed on as the field itself, not collected, and the dialog reads its
        // currentValue as the preselected year.
        val yearFilter = viewModel.yearFilter
        val content = viewModel.contentState2.collectAsStateWithLifecycle()

        val account = readPageInfo(strings)
        val list = readPageItems(result)
        // Copies the view model's years into a persistent list on every recomposition, giving
        // PageScaffold the ImmutableList type its signature requires.
        val years = viewModel.years.toPersistentList()
        val footer = readFooter(content)

        // The account stays nullable here, unlike in renderScaffold, so a null value from
        // stateFlow reaches PageScaffold unchanged. The download callback is a lambda that
        // forwards both the entry and its label.
        PageScaffold(
            account = account,
            yearFilter = yearFilter,
            result = list,
            years = years,
            footer = footer,
            onReload = viewModel::reload,
            onUpdate = viewModel::updateState,
            onYear = viewModel::setYear,
            onDownload = { item, label -> viewModel.downloadStatement(item, label) },
            modifier = modifier
        )
    }

    @Composable
    private fun PageScaffold(
        account: Account?,
        yearFilter: IntegerField,
        result: Result2,
        years: ImmutableList<Int>,
        footer: Result2,
        onReload: () -> Unit,
        onUpdate: (Account) -> Unit,
        onYear: (Int) -> Unit,
        onDownload: (UriDateCount, String) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // One remembered dialog state goes to both actionColumn and ResponsiveDialog below, so
        // both act on the same dialog across recompositions.
        val dialog = rememberDialogState()

        // The back icon's click runs onReload, which Content binds to viewModel.reload. In the
        // column, scaffold padding is applied inside responsiveWidth before scrolling, so content
        // starts below the top bar. The column then scrolls vertically, with its height set to the
        // children's maximum intrinsic height.
        AppScaffold(
            modifier = modifier,
            topBar = {
                showTopAppBar(
                    title = stringResource(StringIds2.screenTitle),
                    navigationIcon = NavigationIcon.BackIcon(onClick = onReload),
                )
            },
            content = { padding ->
                Column(
                    modifier = responsiveWidth(
                        contentModifier = Modifier
                            .padding(padding)
                            .fillMaxSize()
                    )
                        .verticalScroll(rememberScrollState())
                        .height(IntrinsicSize.Max),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    actionColumn(
                        account = account,
                        yearFilter = yearFilter,
                        result = result,
                        dialogState = dialog,
                        onUpdate = onUpdate
                    )

                    // remember keeps one Throttler for the life of this composition, so every
                    // row's click goes through the same instance. Without it, each recomposition
                    // would create a fresh one.
                    val throttler = remember { Throttler() }
                    // The rows come from footer, which Content reads from contentState2. Each
                    // UriDateCount becomes an ActionItem labelled with its formatted date and
                    // described by its count. That same date text is passed to onDownload, so the
                    // download receives exactly what the row shows.
                    ShowStatefulList(
                        heading = stringResource(StringIds2.listHeading),
                        result = footer,
                        itemToContent = { item: UriDateCount ->
                            val date = DateFormatter.formatDateComposable(item.date)
                            val detail = stringResource(StringIds2.countDetail, item.count)
                            UiState.ActionItem(
                                label = date,
                                description = detail,
                                onClick = { throttler.runThrottled { onDownload(item, date) } },
                                testTag = bk_2.a(14575)
                            )
                        },
                    )
                }
            }
        )

        // The options map each year to its own text. For example, years 10 and 11 give {10="10",
        // 11="11"}, and choosing one calls onYear with the Int key.
        ResponsiveDialog(
            state = dialog,
            header = PreviewSamples.headerContent,
            body = {
                HeadingText(stringResource(StringIds2.yearDialogTitle))
                SingleChoiceLazyList(
                    options = years.associateWith { it.toString() }.toImmutableMap(),
                    preSelectedItem = yearFilter.currentValue,
                    onSelect = onYear
                )
            }
        )
    }

    /**
     * These readers return the State's current value. Because Content calls them during
     * composition, that read is what ties recomposition to the flows.
     */
    private fun readPageInfo(state: State<Account?>): Account? = state.value

    private fun readPageItems(state: State<Result2>): Result2 = state.value

    private fun readFooter(state: State<Result2>): Result2 = state.value

    /**
     * A public entry that forwards every argument unchanged to PageScaffold but requires a
     * non-null Account, so the screen can be drawn from plain values without a view model.
     */
    @Composable
    fun renderScaffold(
        account: Account,
        yearFilter: IntegerField,
        result: Result2,
        years: ImmutableList<Int>,
        footer: Result2,
        onReload: () -> Unit,
        onUpdate: (Account) -> Unit,
        onYear: (Int) -> Unit,
        onDownload: (UriDateCount, String) -> Unit,
        modifier: Modifier = Modifier,
    ) = PageScaffold(
        account = account,
        yearFilter = yearFilter,
        result = result,
        years = years,
        footer = footer,
        onReload = onReload,
        onUpdate = onUpdate,
        onYear = onYear,
        onDownload = onDownload,
        modifier = modifier,
    )
}

/** [PageListScreen.Content], under the name that its callers use. */
@Composable
fun Content(
    viewModel: StatementViewModel,
    modifier: Modifier = Modifier,
) = PageListScreen.Content(viewModel = viewModel, modifier = modifier)

/** [PageListScreen.renderScaffold], under the parameter names that the previews pass. */
@Composable
fun renderScaffold(
    account: Account,
    year: IntegerField,
    statistics: Result2,
    historyYears: ImmutableList<Int>,
    historyYearRequestStateResult: Result2,
    navigateBack: () -> Unit,
    manageAccount: (Account) -> Unit,
    historyYearClick: (Int) -> Unit,
    requestHistoryData: (UriDateCount, String) -> Unit,
    modifier: Modifier = Modifier,
) = PageListScreen.renderScaffold(
    account, year, statistics, historyYears, historyYearRequestStateResult,
    navigateBack, manageAccount, historyYearClick, requestHistoryData, modifier,
)
