/*
 * Turns refresh requests into a stream of loaded results, and passes button actions to the host
 * with a tracking call for each. emitRefresh pushes a signal into a shared flow. uiState maps each
 * signal to a new observation of the store's built result, retried on error and logged, and
 * notifies the host on every value. The state starts as null, and collection begins only when
 * uiState is first read.
 */
package app.planner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.converter.ConverterStore
import app.feed3.RequestFlowSource
import app.fixedterm.tracking.SuccessScreenTracking
import app.flow5.logEvents
import app.flow5.onValue
import app.flow5.retryOnError
import app.screen.BaseScreen
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PresetViewModel(
    private val host: Editor,
    private val enabled: Boolean,
    val repository: ConverterStore,
    val items: List<*>,
    private val settings: RequestFlowSource = RequestFlowSource()
) : ViewModel() {
    interface Editor : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener {
        fun applyChanges()
    }

    companion object {
        init { StringLookup.a(PresetViewModel::class.java, 292) }
    }

    /**
     * Has no replay or buffer, so a signal emitted while nothing collects uiState is dropped.
     */
    private val events = MutableSharedFlow<Unit>()

    /**
     * flatMapConcat starts each signal's observation only after the previous one completes.
     */
    val uiState = events.flatMapConcat {
        settings.observe(repository.buildResult()).retryOnError().logEvents().onValue { host.onAttach(this) }
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    val isEnabled: Boolean get() = enabled

    fun emitRefresh(): Job = viewModelScope.launch {
        SuccessScreenTracking.trackContinue()
        events.emit(Unit)
    }

    fun resetFilter() {
        host.openUri(null)
        SuccessScreenTracking.trackInfo()
    }

    fun confirmChanges() {
        host.applyChanges()
        SuccessScreenTracking.trackLink()
    }

    fun dismiss() {
        host.onViewModelDestroyed(this)
    }
}
