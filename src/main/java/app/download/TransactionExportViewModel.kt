/*
 * A view model for exporting transactions: it lists the accounts that hold the export permission,
 * shows the chosen account's export records, requests a summary for a date range and filter, and
 * downloads a finished export into a stream that the host supplies. Each account's records pass
 * through retryWhen with a check for any Done record. While the companion sharedSelection is
 * non-null, its list is shown in place of the fetched records. startExport sets that override,
 * fetches file info, asks the host for a stream, then downloads and copies the file. Every path
 * that ends the export clears the override again. exportState and pendingResult keep their values
 * until resetExportState and clearPendingResult are called.
 */
package app.download

import androidx.lifecycle.viewModelScope
import app.account6.Account
import app.account6.Permission
import app.data4.StatusRecord
import app.download2.FileDownloader
import app.download2.FileInfoFetcher
import app.download2.StreamCopier
import app.file.FileInfo
import app.flow5.catchAndStart
import app.flow5.retryWhen
import app.logging.AppLog
import app.data4.StringPair
import app.repository.ExportRecordsUseCase
import app.repository.StatsRepository
import app.repository.SummaryUseCase
import app.request3.RetryState
import app.result.Result2 as Result
import app.strings.StringLookup
import app.transport.ApiScope
import java.io.FileInputStream
import java.io.OutputStream
import java.time.LocalDate
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TransactionExportViewModel(
    override val navigator: Host,
    locale: Locale,
    accounts: List<Account>,
    availableAccounts: List<Account> = accounts.filter {
        /**
         * Only accounts with this permission can be chosen, and the first of them is the starting
         * selection, so an empty list starts with no selection.
         */
        Permission.DOWNLOAD_EXPORT_TRANSACTIONS in it.permissions
    },
    summaryUseCase: SummaryUseCase = SummaryUseCase(),
    exportRecordsUseCase: ExportRecordsUseCase = ExportRecordsUseCase(),
    private val exportUseCase: StatsRepository = StatsRepository(),
    private val copier: StreamCopier = StreamCopier(),
    private val fetcher: FileInfoFetcher = FileInfoFetcher(),
    private val downloader: FileDownloader = FileDownloader(),
) : ReportViewModel<Account>(
    navigator,
    availableAccounts.firstOrNull(),
    flowOf(Result.Loading2(availableAccounts)),
    { account ->
        val refreshedRecords = exportRecordsUseCase.records(account.id)
            .retryWhen(11, 5000L) { records ->
                records.any { it.state == StatusRecord.RecordState.Done }
            }
        // A non-null shared list wins over the fetched one; setting it back to null shows the
        // fetched records again.
        combine(refreshedRecords, sharedSelection) { fresh, shared -> shared ?: fresh }
    },
) {
    // The download goes ahead only inside onAuthorized, which receives the OutputStream that the
    // file is copied into; onCancelled only logs the cancellation and drops the override.
    interface Host : Navigator {
        fun requestAuthorization(
            request: FileInfo,
            onAuthorized: (OutputStream) -> Unit,
            onCancelled: () -> Unit,
        )
    }

    enum class ExportStatus {
        NONE, FAILED, SUCCESS
    }

    init {
        // sharedSelection lives in the companion object, so all instances share it; clearing it
        // here stops an override left by an earlier instance from hiding this instance's records.
        sharedSelection.value = null
    }

    private val selectedItem = MutableStateFlow<StringPair?>(null)
    val selectedItemFlow = selectedItem.asStateFlow()

    val transactions = RetryState.retryFlow { retryState ->
        summaryUseCase.summaries()
            .onEach { records ->
                if (selectedItemFlow.value == null) {
                    // A first entry is picked only while nothing is selected, so later emissions
                    // don't overwrite the user's choice.
                    selectItem(records.first())
                }
            }
            .catchAndStart(retryState = retryState)
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Result.Success())

    // Holds the latest summary response from loadSummary until clearPendingResult sets it back to
    // null.
    private val pendingResult = MutableStateFlow<Result?>(null)
    val pendingResultFlow = pendingResult.asStateFlow()
    val dateFormatter = FormSettings(
        locale,
    )
    private val exportState = MutableStateFlow(ExportStatus.NONE)
    val exportStateFlow = exportState.asStateFlow()
    fun startExport(state: StatusRecord, fileName: String) {
        // Only records whose state is Link can be downloaded; for any other state the call does
        // nothing.
        val link = state.state as? StatusRecord.RecordState.Link
        if (link != null) {
            viewModelScope.launch {
                fetcher.fetchInfo(link.uri, ApiScope.BANKING_SERVICE_API)
                    .onStart {
                        // Marks the chosen record as downloading while the export is prepared
                        sharedSelection.value = (records.value.value as? List<StatusRecord>)?.map { record ->
                            record.takeIf { it.id != state.id }
                                ?: record.copy(state = StatusRecord.RecordState.Downloading)
                        }
                    }
                    .catch {
                        // If the info fetch fails, the export is marked FAILED and the override is
                        // dropped, so the record loses its Downloading state.
                        AppLog.e(it, StringLookup.get(43727))
                        exportState.value = ExportStatus.FAILED
                        sharedSelection.value = null
                    }
                    .collect { fileInfo ->
                        navigator.requestAuthorization(
                            fileInfo,
                            onAuthorized = {
                                viewModelScope.launch {
                                    (downloader.download(link.uri, ApiScope.BANKING_SERVICE_API).map { temp ->
                                            FileInputStream(temp).use { file ->
                                                copier.copy(file, it).first()
                                            }
                                        }.catch {
                                            // A failed download or copy ends the same way as a
                                            // failed info fetch.
                                            AppLog.e(it, StringLookup.get(21928))
                                            exportState.value = ExportStatus.FAILED
                                            sharedSelection.value = null
                                        }).collect {
                                            // Reached once the copy from the temporary file into
                                            // the host's stream has emitted its first value.
                                            exportState.value = ExportStatus.SUCCESS
                                            sharedSelection.value = null
                                        }
                                }
                            },
                            onCancelled = {
                                AppLog.log(StringLookup.get(24630))
                                viewModelScope.launch {
                                    // Cancelling leaves exportState as it was and only restores
                                    // the fetched records.
                                    sharedSelection.value = null
                                }
                            },
                        )
                    }
            }
        }
    }

    fun loadSummary() {
        // The request is sent only when the formatter reports it is ready. Even then, each
        // requireNotNull throws IllegalArgumentException if the account, either date or the filter
        // is missing.
        if (dateFormatter.isReady()) {
            exportUseCase.fetchStats(
                key = requireNotNull(stateFlow.value) { StringLookup.get(54868) }.id,
                fromDate = requireNotNull(dateFormatter.primaryConfig.currentValue()) {
                    StringLookup.get(54868)
                } as LocalDate,
                untilDate = requireNotNull(dateFormatter.secondaryConfig.currentValue()) {
                    StringLookup.get(54868)
                } as LocalDate,
                filterType = requireNotNull(selectedItemFlow.value) { StringLookup.get(54868) }.first,
            ).catchAndStart()
                .onEach {
                    pendingResult.value = it
                    // A Loading result calls the inherited refresh().
                    if (it.isLoading) {
                        refresh()
                    }
                }.launchIn(viewModelScope)
        }
    }

    fun clearPendingResult() {
        pendingResult.value = null
    }

    // The pair's first value is used later as the summary filter type, and its second value is
    // applied to the formatter settings here.
    fun selectItem(records: StringPair) {
        selectedItem.value = records
        dateFormatter.settings.applyValue(records.second)
    }

    // Sets the status back to NONE, so a later export reports a fresh outcome.
    fun resetExportState() {
        exportState.value = ExportStatus.NONE
    }

    companion object {
        // When set, replaces the polled export records
        val sharedSelection = MutableStateFlow<List<StatusRecord>?>(null)
    }
}
