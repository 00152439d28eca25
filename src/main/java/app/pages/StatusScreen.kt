/*
 * Drives a screen for exporting transactions, built from a view model's flows. StatusScreen
 * collects each flow into Compose state, reads each to a plain value, and passes those values and
 * view-model callbacks to buildStatusLayout, which never touches the view model. buildStatusLayout
 * shows a snackbar driven by the export phase, a scrolling column gated by the transactions
 * result, a dialog for the pending result, and a selection dialog whose DialogState it shares with
 * the content. ContentColumn puts the date range form above a list of status records and turns
 * each record into a row whose click starts an export through a throttler.
 */
package app.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.account6.Account
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.data4.StatusRecord
import app.data4.StringPair
import app.dialog6.DialogState
import app.dialog6.HeadingText
import app.dialog6.ResponsiveDialog
import app.dialog6.SingleChoiceLazyList
import app.dialog6.rememberDialogState
import app.download.TransactionExportViewModel
import app.download.TransactionExportViewModel.ExportStatus
import app.form4.FormField
import app.format2.DateFieldAdapter
import app.format3.DateFormatter
import app.list3.showTopAppBar
import app.modifiers.screenModifier
import app.result.Result2
import app.results.ResultContent
import app.results.ResultDialog
import app.rows.RowModel
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.snackbar.SnackbarHostWithAction
import app.ui.util.Throttler
import kotlinx.collections.immutable.toImmutableMap

@Composable
fun StatusScreen(
    viewModel: TransactionExportViewModel,
    modifier: Modifier = Modifier,
) {
    // Each collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // values stop changing in the background and resume on return.
    val account = viewModel.accountFlow().collectAsStateWithLifecycle()
    val pageResult = viewModel.accounts().collectAsStateWithLifecycle()
    val transactionsResult = viewModel.transactions.collectAsStateWithLifecycle()
    val summaryResult = viewModel.records.collectAsStateWithLifecycle()
    val loadResult = viewModel.pendingResultFlow.collectAsStateWithLifecycle()
    val item = viewModel.selectedItemFlow.collectAsStateWithLifecycle()
    val exportStatus = viewModel.exportStateFlow.collectAsStateWithLifecycle()
    // The unwrap helpers read .value during this composition, so any emission from these flows
    // recomposes StatusScreen as a whole.
    val accountValue = unwrapStatus(account)
    val itemValue = unwrapItem(item)
    val pageValue = unwrapLoadState(pageResult)
    val transactionValue = unwrapErrorState(transactionsResult)
    val summaryValue = unwrapProgress(summaryResult)
    val loadValue = unwrapContent(loadResult)
    // The date adapters and form field are read from the formatter directly rather than collected
    // from a flow.
    val startDateAdapter = viewModel.dateFormatter.primaryConfig
    val endDateAdapter = viewModel.dateFormatter.secondaryConfig
    val formField = viewModel.dateFormatter.settings
    val phase = unwrapPhase(exportStatus)
    // onRetry calls reload and also serves as the back icon's click handler in the top bar.
    val onRetry = { viewModel.reload() }
    val onSelect = { value: Account -> viewModel.selectAccount(value) }
    val onItemSelect = { value: StringPair -> viewModel.selectItem(value) }
    // onLoad is passed on as onDismiss, so the date range form's dismiss callback calls
    // loadSummary.
    val onLoad = { viewModel.loadSummary() }
    val onClear = { viewModel.clearPendingResult() }
    // startExport receives the record together with the formatted timestamp used as that row's
    // title.
    val onRetryItem: (StatusRecord, String) -> Unit = { e, s -> viewModel.startExport(e, s) }
    val onReset = { viewModel.resetExportState() }
    buildStatusLayout(
        account = accountValue,
        item = itemValue,
        loadResult = pageValue,
        contentResult = transactionValue,
        progressResult = summaryValue,
        errorResult = loadValue,
        startDateAdapter = startDateAdapter,
        endDateAdapter = endDateAdapter,
        formField = formField,
        phase = phase,
        onRetry = onRetry,
        onItemSelected = onSelect,
        onItemClick = onItemSelect,
        onDismiss = onLoad,
        onClear = onClear,
        onRetryItem = onRetryItem,
        onReset = onReset,
        modifier = modifier,
    )
}
/**
 * These helpers only return state.value, so the caller reads each state in composition.
 */
private fun unwrapStatus(
    state: androidx.compose.runtime.State<Account?>,
): Account? = state.value
private fun unwrapLoadState(
    state: androidx.compose.runtime.State<Result2>,
): Result2 = state.value
private fun unwrapErrorState(
    state: androidx.compose.runtime.State<Result2>,
): Result2 = state.value
private fun unwrapProgress(
    state: androidx.compose.runtime.State<Result2>,
): Result2 = state.value
private fun unwrapContent(
    state: androidx.compose.runtime.State<Result2?>,
): Result2? = state.value
private fun unwrapItem(
    state: androidx.compose.runtime.State<StringPair?>,
): StringPair? = state.value
private fun unwrapPhase(
    state: androidx.compose.runtime.State<ExportStatus>,
): ExportStatus = state.value
/**
 * Takes only plain values and callbacks, so it can be composed with fixed inputs and no view
 * model.
 */
@Composable
internal fun buildStatusLayout(
    account: Account?,
    item: StringPair?,
    loadResult: Result2,
    contentResult: Result2,
    progressResult: Result2,
    errorResult: Result2?,
    startDateAdapter: DateFieldAdapter,
    endDateAdapter: DateFieldAdapter,
    formField: FormField,
    phase: ExportStatus,
    onRetry: () -> Unit,
    onItemSelected: (Account) -> Unit,
    onItemClick: (StringPair) -> Unit,
    onDismiss: () -> Unit,
    onClear: () -> Unit,
    onRetryItem: (StatusRecord, String) -> Unit,
    onReset: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember keeps one SnackbarHostState across recompositions; a new host on each pass would
    // lose the snackbar that is showing.
    val snackbarHostState = remember { SnackbarHostState() }
    val dialogState = rememberDialogState()
    // Phase NONE shows nothing. FAILED and SUCCESS each have their own string resource, and any
    // other phase falls back to a looked-up message.
    if (phase != ExportStatus.NONE) {
        val actionLabel = stringResource(StringIds2.snackbarAction)
        val message = when (phase) {
            ExportStatus.FAILED -> stringResource(StringIds2.exportFailed)
            ExportStatus.SUCCESS -> stringResource(StringIds2.exportSucceeded)
            else -> StringLookup.get(34123)
        }
        // Keyed on phase, so a new phase cancels any snackbar still showing and starts a new one.
        // Re-entering the same phase does not relaunch it. A plain dismissal and a tap on the
        // action both reset the phase.
        LaunchedEffect(phase) {
            val result = snackbarHostState.showSnackbar(
                message = message,
                actionLabel = actionLabel,
            )
            // If a new phase cancels this effect, showSnackbar throws a cancellation and onReset
            // is skipped for the old phase; only a completed snackbar reaches this check.
            if (result == SnackbarResult.Dismissed || result == SnackbarResult.ActionPerformed) {
                onReset()
            }
        }
    }
    AppScaffold(
        modifier = modifier,
        snackbarHost = {
            SnackbarHostWithAction(
                snackbarHostState,
                StringLookup.get(29675),
            )
        },
        topBar = {
            showTopAppBar(
                title = stringResource(StringIds2.screenTitle),
                navigationIcon = NavigationIcon.BackIcon(
                    onClick = onRetry,
                ),
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .screenModifier()
                .verticalScroll(rememberScrollState())
                .height(IntrinsicSize.Max),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The value that ResultContent passes to the lambda is ignored. The content reads all
            // of its data from the other parameters, and the error action calls onRetry, which
            // reloads.
            ResultContent(contentResult, onAction = { onRetry() }) { _ ->
                ContentColumn(
                    account = account,
                    startDateAdapter = startDateAdapter,
                    endDateAdapter = endDateAdapter,
                    formField = formField,
                    loadResult = loadResult,
                    errorResult = errorResult,
                    dialogState = dialogState,
                    onItemSelected = onItemSelected,
                    onDismiss = onDismiss,
                    progressResult = progressResult,
                    onRetryItem = onRetryItem,
                )
            }
        }
    }
    // ResultDialog receives the pending result, and its action clears that result through onClear.
    ResultDialog(errorResult, onAction = { onClear() })
    (contentResult as? Result2.Loading2)?.let { loading2 ->
        ResponsiveDialog(
            state = dialogState,
            header = {},
        ) @Composable {
            // This dialog is composed only while contentResult is a Loading2, and it uses the same
            // dialogState that ContentColumn receives.
            HeadingText(text = stringResource(StringIds2.selectionTitle))
            // Treats the Loading2 value as the list of selectable pairs.
            val options = loading2.value as Iterable<StringPair>
            // Each pair becomes a key whose label is its second element, so ("a", "Alpha") is
            // shown as "Alpha". Equal pairs collapse into one entry.
            val map = options.associateWith { it.second }.toImmutableMap()
            // The current item is preselected, and choosing an option calls onItemClick, which
            // selects it in the view model.
            SingleChoiceLazyList(
                options = map,
                preSelectedItem = item,
                onSelect = onItemClick,
            )
        }
    }
}
/**
 * Stacks the date range form over the status list. It holds no state of its own apart from the
 * remembered throttler.
 */
@Composable
private fun ContentColumn(
    account: Account?,
    startDateAdapter: DateFieldAdapter,
    endDateAdapter: DateFieldAdapter,
    formField: FormField,
    loadResult: Result2,
    errorResult: Result2?,
    dialogState: DialogState,
    onItemSelected: (Account) -> Unit,
    onDismiss: () -> Unit,
    progressResult: Result2,
    onRetryItem: (StatusRecord, String) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The form gets the shared dialog state and the onDismiss callback, which calls
        // loadSummary.
        DateRangeForm(
            account,
            startDateAdapter,
            endDateAdapter,
            formField,
            loadResult,
            errorResult,
            dialogState,
            onItemSelected,
            onDismiss,
        )
        // remember keeps one Throttler across recompositions, so the throttle window is not reset
        // each time the list recomposes.
        val throttler = remember { Throttler() }
        // The list is fed from progressResult, and each StatusRecord is mapped to a RowModel.Item
        // by the lambda below.
        ResultListSection(
            StringLookup.get(33414),
            progressResult,
            { record: StatusRecord ->
                val title = DateFormatter.formatTimeComposable(record.timestamp)
                // Idle shows the queued text, and Done and Downloading share the processing text.
                // Link shows record.detail, and Message2 shows its own value. This when is an
                // expression with no else, so it must cover every state and will not compile if a
                // new one is left out.
                val subtitle = when (record.state) {
                    StatusRecord.RecordState.Idle -> stringResource(StringIds2.statusQueued)
                    StatusRecord.RecordState.Done,
                    StatusRecord.RecordState.Downloading -> stringResource(StringIds2.statusProcessing)
                    is StatusRecord.RecordState.Link -> record.detail
                    is StatusRecord.RecordState.Message2 -> (record.state as StatusRecord.RecordState.Message2).value
                }
                // Wrapping the call in runThrottled keeps rapid repeated taps from starting
                // several exports at once.
                val clickAction = {
                    throttler.runThrottled {
                        // The title is passed along, so the export gets the same formatted
                        // timestamp that the row shows.
                        onRetryItem(record, title)
                    }
                }
                // Only finished items can be clicked
                RowModel.Item(
                    title = title,
                    subtitle = subtitle,
                    onClick = if (record.state is StatusRecord.RecordState.Link) clickAction else null,
                    tag = StringLookup.get(61),
                )
            },
        )
    }
}
