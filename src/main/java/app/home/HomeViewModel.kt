/*
 * Binds a booking form's toggle and three numeric fields to a stored listing state, and runs a
 * sell-order search built from them. The toggle's value flow decides which field is editable. The
 * selection field is editable when the toggle is off and preferences are disabled. The rate field
 * is editable when the toggle is off and preferences are enabled. The limit field is editable when
 * the toggle is on. Each selection, rate and toggle change is written back to the repository.
 * refreshState validates the fields of the current mode and restarts the retry state, which
 * rebuilds the order, stores the returned snapshot and tells the host to update.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.BookingSettings
import app.domain.Order
import app.domain.Snapshot
import app.finance.CurrencyAmount
import app.flow5.catchAndStart
import app.flow5.logEvents
import app.flow5.onValue
import app.result.Result2
import app.flow7.SearchRepository
import app.form4.BooleanSetting
import app.format2.DecimalFieldAdapter
import app.format2.DoubleFieldAdapter
import app.request3.RetryState
import app.strings.StringLookup
import app.ui6.ViewModelDestroyListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/**
 * Holds the form fields of an order and runs the search request built from them.
 */
class HomeViewModel(
    val host: Host,
    val preferences: BookingSettings,
    val repository: ListingFormState,
    private val processor: SearchRepository = SearchRepository()
) : ViewModel() {

    /**
     * Callbacks to the screen hosting this view model.
     */
    interface Host : ViewModelDestroyListener {
        /**
         * Called after each search result has been stored in the repository.
         */
        fun notifyUpdated()
    }

    /**
     * Toggle seeded from the repository; its value decides which field is enabled and what the
     * search sends.
     */
    val state = BooleanSetting(repository.enabled.value)

    /**
     * Enables the selection field only while the toggle is not true and preferences are disabled;
     * the initial value assumes the toggle is off.
     */
    private val visibleFlow = state.valueFlow
        .mapLatest { it != true && !preferences.isEnabled }
        .stateIn(viewModelScope, SharingStarted.Lazily, !preferences.isEnabled)
    /**
     * Counterpart of visibleFlow for the rate field: enabled only while the toggle is not true and
     * preferences are enabled.
     */
    private val pendingFlow = state.valueFlow
        .mapLatest { it != true && preferences.isEnabled }
        .stateIn(viewModelScope, SharingStarted.Lazily, preferences.isEnabled)
    /**
     * Enables the limit field when the toggle is true; a null stored toggle starts it as false.
     */
    private val enabledFlow = state.valueFlow.mapLatest { it == true }
        .stateIn(viewModelScope, SharingStarted.Lazily, repository.enabled.value ?: false)
    val disabledFlow = state.valueFlow.mapLatest { it != true }
        .stateIn(viewModelScope, SharingStarted.Lazily, repository.enabled.value != true)

    val selection = DecimalFieldAdapter(
        preferences.format, preferences.locale, repository.category.value, enabledFlow = visibleFlow
    )

    val rateState = DoubleFieldAdapter(
        preferences.locale, enabledFlow = pendingFlow, initialValue = repository.price.value
    )

    val limitState = DoubleFieldAdapter(
        preferences.locale, enabledFlow = enabledFlow, initialValue = preferences.amount,
        busyFlow = MutableStateFlow(false), textStateFlow = MutableStateFlow(false)
    )

    /**
     * True once any input is set: toggle true, a rate, or a selection. For example, toggle null,
     * rate 12.5 and selection null gives true. It holds false until collected.
     */
    val combinedState: StateFlow<Boolean> = state.valueFlow.combine(selection.valueFlow) { enabled, currency -> enabled to currency }
        .combine(rateState.valueFlow) { (enabled, currency), limit ->
            enabled == true || limit != null || currency != null
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Set by refreshState before each restart; the search reads it to choose between sending the
     * amount and the price.
     */
    private var active = false

    // Request state; restarting it runs the search again
    private val stateMachine = RetryState(RetryState.Status.IDLE)

    /**
     * Keeps the repository in step with every field change as it arrives.
     */
    init {
        selection.valueFlow.onEach { repository.setCategory(it as CurrencyAmount?) }.launchIn(viewModelScope)
        rateState.valueFlow.onEach { repository.setPrice(it as Double?) }.launchIn(viewModelScope)
        state.valueFlow.onEach { repository.setEnabled(it as Boolean?) }.launchIn(viewModelScope)
    }

    /**
     * Rebuilds the order from the current field values each time the retry state restarts, so
     * edits made since the last run are picked up.
     */
    val result = RetryState.retryFlow<Result2?>(stateMachine) { retryState ->
        val key = preferences.key
        val title = preferences.title
        val code = preferences.code
        // Amount and price never go out together. With the toggle off, active false sends only the
        // selection and active true sends only the rate. A true toggle sends neither.
        val amount = if (active || state.value == true) null else selection.value
        val price = if (!active || state.value == true) null else rateState.value
        val enabled = state.value

        processor.search(
            Order.SellOrder(key, title, code, amount as CurrencyAmount?, price as Double?, enabled)
        ).catchAndStart(null, retryState).logEvents().onValue {
            repository.setPhotos(it as Snapshot)
            host.notifyUpdated()
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * Sets active before restarting so the search reads the new mode. With preferences enabled and
     * the toggle off, active is true, so rate and limit must both validate before the restart;
     * limit is not checked if rate fails. Any invalid field leaves the last result in place.
     */
    fun refreshState() {
        active = preferences.isEnabled || state.value == true
        val refreshing = when {
            active -> rateState.validateCurrent() && limitState.validateCurrent()
            else -> selection.validateCurrent()
        }
        if (refreshing) stateMachine.restart()
    }

    fun openSettings() {
        host.onViewModelDestroyed(this)
    }

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Runs once, when the companion is first initialized, registering this class with
         * StringLookup.
         */
        init {
            StringLookup.register(HomeViewModel::class.java, 401)
        }
    }
}
