/*
 * Keeps one state flow per booking, seeded with no payment method and no outcome. select only
 * changes the stored selection. observeResults then queries the mode source with the booking's
 * uuid and that selection, and stores each result as the outcome. On loading it reports the
 * selection to the listener, and on failure it logs.
 */
package ui.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.Booking
import app.billing.PaymentOptions
import app.flow5.catchAndStart
import app.logging.AppLog
import Db.ModeDataSource
import app.result.Result2
import app.strings.StringLookup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class ScreenViewModel(
    private val listener: ScreenListener,
    private val options: Booking,
    private val repository: ModeDataSource = ModeDataSource(),
) : ViewModel() {
    /** Backing data and immediate UI state. */
    private val _screenStateFlow = MutableStateFlow(ScreenState(options = options))
    val state: StateFlow<ScreenState> = _screenStateFlow.asStateFlow()

    /** Observe events from the rest of the app. */
    fun observeResults() {
        // Both arguments are read once, when this is called, so a later select does not restart
        // the query. Each call starts another collection in viewModelScope, which ends when the
        // view model is cleared.
        repository
            .observeMode(_screenStateFlow.value.options.uuid, _screenStateFlow.value.selection)
            .catchAndStart()
            .onEach { result ->
                _screenStateFlow.update { it.copy(outcome = result) }

                // The outcome is stored before these side effects run, so a listener reading state
                // already sees the new result.
                when (result) {
                    is Result2.Loading2 -> listener.onSelect(_screenStateFlow.value.selection)

                    // Error side-effect
                    is Result2.Failure -> AppLog.logger.e(result.throwable)

                    is Result2.Success -> {}
                }
            }
            .launchIn(viewModelScope)
    }

    /** Send events to the rest of the app. */


    fun select(method: PaymentOptions.PaymentMethod) =
        _screenStateFlow.update { it.copy(selection = method) }

    fun close() = listener.onDismiss()
    companion object {
        init {
            StringLookup.registerClass(ScreenViewModel::class.java, 418)
        }

    }
    interface ScreenListener {
        fun onSelect(
            updated: PaymentOptions.PaymentMethod
        )
        fun onDismiss()
    }
}
