/*
 * Drives a screen that obtains a timed value through a connectivity check and keeps it fresh,
 * publishing each state to the result StateFlow as Success, Loading2 or Failure. A Loading2 from
 * checkConnectivity carries a TimingRecord whose three times start three jobs: a repeating reload
 * of the value, a delayed clear of it and a delayed re-check. A DeviceInfoMessage received during
 * a reload stops every job and is handed to the callbacks. All work runs in viewModelScope;
 * scheduleClear and scheduleRewrite cancel their earlier job, while scheduleRefresh keeps a loop
 * that is still running.
 */
package app.search5

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.dialog5.RedirectUriBuilder
import app.enrolment.tracking.EnrolmentStartTracker
import app.flow.catchAndStart
import app.logging.AppLog
import app.model13.RepresenteeType
import app.network6.NetworkChecker
import app.network6.ObservingFlows
import app.network6.RetryingLoader
import app.result.Result2
import app.screen.BaseScreen
import app.ui6.ViewModelDestroyListener
import com.obtavex.mobile.securetransport.http.HTTPException
import app.strings.bk_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlin.coroutines.EmptyCoroutineContext
import messages2.SealedMessage.DeviceInfoMessage
import messages2.TimingRecord

/**
 * token is sent with every connectivity check; within this class mode only selects the title.
 */
class SearchViewModel(
    override val callbacks: Callbacks,
    val mode: RepresenteeType,
    val key: String,
    private val token: String,
    private val repository: NetworkChecker = NetworkChecker(),
    private val dataSource: RetryingLoader = RetryingLoader(),
    private val observingFlows: ObservingFlows = ObservingFlows(),
    redirectUriBuilder: RedirectUriBuilder
) : BaseScreen(callbacks, redirectUriBuilder) {

    interface Callbacks : BaseScreen.BaseHost, ViewModelDestroyListener {
        fun applyEvent(event: DeviceInfoMessage)

    }

    companion object {}

    /**
     * LEGAL_REPRESENTEE gets the first string and any other type the second.
     */
    override val title = if (mode == RepresenteeType.LEGAL_REPRESENTEE) bk_2.a(31034) else bk_2.a(31035)


    /** our internal state **/
    private val _state = mutableStateOf<String?>(null)
    /**
     * Interval of the refresh loop, read again before each wait, so a new value takes effect at
     * the loop's next delay.
     */
    private val stateClearMs = mutableStateOf(0L)
    /**
     * Kept so that handleError can reschedule the re-check with the same delay as the last
     * TimingRecord.
     */
    private val stateRewriteMs = mutableStateOf(0L)
    /**
     * Counts errors since the last TimingRecord; applyResult resets it to zero.
     */
    private val stateErrorCount = mutableStateOf(0)
    private val _result: MutableStateFlow<Result2> = MutableStateFlow(Result2.Success())
    val result: StateFlow<Result2> = _result.asStateFlow()

    /** our active jobs **/
    private var jobRefresh: Job? = null
    private var jobRewrite: Job? = null
    private var jobClear: Job? = null


    /**
     * Failures are published, Success republishes the current value and Loading2 starts a
     * connectivity check; each Loading2 starts another collector.
     */
    init {
        catchAndStart(observingFlows.observeAll()).onEach { flowResult ->
            when (flowResult) {
                is Result2.Failure -> {
                    AppLog.error(flowResult.throwable)
                    _result.update { Result2.Failure(flowResult.throwable) }
                }

                is Result2.Success -> {
                    resetState()
                }

                is Result2.Loading2 -> {
                    connect()
                }
            }
        }.launchIn(viewModelScope)

    }

    /**
     * kill any running jobs
     */
    private fun killJob(vararg jobs: Job?) {
        jobs.forEach { job ->
            if (job != null && job.isActive) {
                job.cancel()
            }
        }
    }

    /**
     * a hook to live data source
     */
    private fun rewrite(data: String, retryMs: Long) {
        // Using jobRefresh as context makes this load a child of the refresh job, so cancelling
        // jobRefresh also stops a load in flight; with no refresh job it is a plain child of
        // viewModelScope.
        viewModelScope.launch(jobRefresh ?: EmptyCoroutineContext) {
            dataSource
                .retryLoad(data, retryMs)
                .onEach {
                    // Other emissions are ignored; only a DeviceInfoMessage ends the waiting.
                    if (it is DeviceInfoMessage) {
                        processEvent(it)
                    }
                }
                .catch {
                    handleFailure(it)
                }
                .collect()
        }
    }

    /**
     * connectivity check
     */
    private fun connect() {
        catchAndStart(repository.checkConnectivity(token)).onEach { itResult  ->
            when(itResult) {
                is Result2.Loading2 -> {
                    // The Loading2 value is cast to TimingRecord, which drives all three timers.
                    applyResult(itResult.value as TimingRecord)
                }
                is Result2.Failure -> {
                    handleError(itResult.throwable)
                }
                is Result2.Success -> {
                    resetState()
                }
            }

        }.launchIn(viewModelScope)

    }

    /**
     * failures of the connectivity check are routed through this; while a value
     * is present a rewrite is scheduled instead of showing the failure
     */
    private fun handleError(e: Throwable) {
        AppLog.error(e)
        val errors = stateErrorCount.value
        stateErrorCount.value = errors + 1

        // While a value is still held, the failure is not shown and the check is retried after
        // stateRewriteMs.
        if (_state.value.isNullOrEmpty().not())
            scheduleRewrite(stateRewriteMs.value)
        else {
            // The count is raised before this test, so errors one to four show their own exception
            // and the fifth onwards shows NotConnectedToInternet.
            _result.update { Result2.Failure( if (stateErrorCount.value < 5) e else HTTPException.NotConnectedToInternet ) }
            EnrolmentStartTracker.trackRetryDisplayed()
        }
    }

    /**
     * publish the current value as success
     */
    private fun resetState() {
        _result.update {  Result2.Success(_state.value) }

    }

    /**
     * run the timings and kill/start any existing jobs
     */
    private fun applyResult(record: TimingRecord) {
        // Cancelling first also leaves jobRefresh inactive, so scheduleRefresh below starts a
        // fresh loop instead of reusing the old one.
        killJob(jobRefresh, jobClear, jobRewrite)

        _result.update { Result2.Loading2(record.label) }
        _state.value = record.label
        stateErrorCount.value = 0
        stateRewriteMs.value = record.endTime
        // Example: endTime 25000, startTime 30000 and offset 2000 reload every 2 s, re-check after
        // 25 s and clear after 30 s.
        scheduleRewrite(record.endTime)
        scheduleClear(record.startTime)
        scheduleRefresh(record.offset)
    }

    /**
     * route fail to display screen
     */
    private fun handleFailure(e: Throwable) {
        // The clear job is left running, so a held value still expires on schedule.
        killJob(jobRefresh, jobRewrite)
        AppLog.error(e)
        _result.update { Result2.Failure(HTTPException.NotConnectedToInternet) }
    }

    /**
     * hand the event to the callbacks
     */
    private fun processEvent(event: DeviceInfoMessage) {
        // Jobs stop before the handover so no reload, clear or re-check runs after the event.
        killJob(jobRefresh, jobClear, jobRewrite)
        callbacks.applyEvent(event)
        EnrolmentStartTracker.trackQrCodeScan()
    }

    /**
     * clears the current value after the given delay
     */
    private fun scheduleClear(clearDelay: Long) {
        killJob(jobClear)
        jobClear = viewModelScope.launch {
            delay(clearDelay)
            // Since the value was just cleared with no suspension in between, handleError below
            // takes its failure branch rather than rescheduling.
            _state.value = null

            // if we have a success state
            if (_result.value is Result2.Success) {
                resetState()
            }
            // otherwise trip an error
            else {
                handleError(HTTPException.NotConnectedToInternet)
            }
        }
    }

    /**
     * checks connectivity again after the given delay
     */
    private fun scheduleRewrite(rewriteDelay: Long) {
        killJob(jobRewrite)
        jobRewrite = viewModelScope.launch {
            delay(rewriteDelay)
            connect()
        }

    }

    /**
     * repeatedly reloads the current value, waiting the given interval between loads
     */
    private fun scheduleRefresh(offset: Long) {
        if (stateClearMs.value != offset) stateClearMs.value = offset
        // With a loop still active, only the interval is updated and that loop continues.
        if (jobRefresh == null || jobRefresh!!.isActive.not()) {
            jobRefresh = viewModelScope.launch {
                if (isActive) {
                    delay(stateClearMs.value)
                    // The loop ends on cancellation because delay throws CancellationException; a
                    // null value skips the reload but keeps waiting.
                    while (true) {
                        val search: String? = _state.value
                        if (null != search) {
                            rewrite(search, stateClearMs.value)
                        }
                        if (isActive) {
                            delay(stateClearMs.value)
                        } else {
                            break
                        }
                    }
                }
            }
        }
    }


    /**
     * cancel all jobs and notify the callbacks
     */
    fun dispose() {
        // Jobs are cancelled before the callbacks are told, so no timer fires afterwards.
        killJob(jobRefresh, jobClear, jobRewrite)

        callbacks.onViewModelDestroyed(this)
        EnrolmentStartTracker.trackCancelClick()
    }

    override fun onActive() {
        EnrolmentStartTracker.trackInfoClick()
    }

    /**
     * on retry, check connectivity again
     */
    fun restart(){
        // Starts a new check collector; a Loading2 result restarts the timers through applyResult.
        connect()
        EnrolmentStartTracker.trackRetryClick()
    }

}
