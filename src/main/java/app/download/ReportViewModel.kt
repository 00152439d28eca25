package app.download

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow5.catchAndStart
import app.request3.RetryState
import app.result.Result2
import app.ui6.Reloadable
import app.ui6.UriHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

abstract class ReportViewModel<T : Any>(
    open val host: Navigator,
    initialValue: T?,
    resultFlow: Flow<Result2>,
    private val contentMapper: (T) -> Flow<List<*>>
) : ViewModel() {

    private val contentState = MutableStateFlow(initialValue)
    val stateFlow: StateFlow<T?> = contentState.asStateFlow()

    /**
     * Shared only while subscribed, reading Success until the first emission.
     */
    val resultState: StateFlow<Result2> = resultFlow.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        Result2.Success()
    )

    private var currentContent: List<*>? = null
    /**
     * Starts RETRYING only when there is an initial value to map, otherwise IDLE.
     */
    private val retryState: RetryState = RetryState(
        if (initialValue != null) RetryState.Status.RETRYING else RetryState.Status.IDLE
    )

    /**
     * On each restart this re-reads contentState.value, so it maps whatever value is current at
     * that moment. A null value yields a plain Success with no content. Each emitted list is kept
     * in currentContent and handed to catchAndStart.
     */
    val contentState2: StateFlow<Result2> = RetryState.retryFlow(retryState) { _ ->
        contentState.value?.let { item ->
            contentMapper(item)
                .onEach { currentContent = it }
                .catchAndStart(currentContent, retryState)
        } ?: flowOf(Result2.Success())
    }.stateIn(viewModelScope, SharingStarted.Lazily, Result2.Success())

    protected fun refresh() {
        retryState.restart()
    }

    /**
     * The value must be set before refresh(), or the restarted flow would map the old value.
     */
    open fun updateState(newState: T?) {
        contentState.value = newState
        refresh()
    }

    fun reload() {
        host.reload()
    }

    /** The host, under the name the export view models override it by. */
    open val navigator: Navigator get() = host

    /** The selected value; the same as [stateFlow]. */
    fun selectedAccount(): StateFlow<T?> = stateFlow

    /** The same as [selectedAccount]. */
    fun accountFlow(): StateFlow<T?> = stateFlow

    /** The values to choose from; the same as [resultState]. */
    fun accounts(): StateFlow<Result2> = resultState

    /** The same as [accounts]. */
    fun listFlow(): StateFlow<Result2> = resultState

    /** The content mapped from the selected value; the same as [contentState2]. */
    fun reports(): StateFlow<Result2> = contentState2

    /** The same as [reports]: the records the export screen lists. */
    val records: StateFlow<Result2> get() = contentState2

    /** The same as [reports]. */
    fun filterFlow(): StateFlow<Result2> = contentState2

    /** Selects [value] and reloads the content; the same as [updateState]. */
    fun selectAccount(value: T?) = updateState(value)

    /** Leaves the screen; the same as [reload]. */
    fun navigateBack() = reload()

    interface Navigator : UriHandler, Reloadable
}
