package cardcontrol

import Db.LimitDataSource
import app.account6.CustomerSegment
import app.billing.Booking
import app.flow5.catchAndStart
import app.helpers.lastFourDigits
import app.logging.AppLog
import app.request3.RetryState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result2
import app.strings.bk_2
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class CardControlViewModel(
    private val actions: CardControlActions,
    val cardDetails: Booking,
    val policy: CustomerSegment,
    limitDataSource: LimitDataSource = LimitDataSource(),
) : ViewModel() {

    /**
     * Reading this before it has been assigned throws UninitializedPropertyAccessException.
     */
    lateinit var pendingAction: PendingAction


    val state: StateFlow<Result2> =
        RetryState.retryFlow {
            // catchAndStart gets the retry state that retryFlow supplies, and failures are logged
            // here but still passed on to state.
            limitDataSource.observeLimits()
                .catchAndStart(retryState = it).onEach { result ->
                    if (result is Result2.Failure) AppLog.logger.e(result.throwable)
                }
        }.stateIn(viewModelScope, SharingStarted.Lazily, Result2.Success())

    enum class ControlType {
        ACTIVATE,
        BLOCK,
        UNBLOCK,
        PIN_REMINDER
    }


    fun showMessage(message: String) {
        actions.onInput(message)
    }

    fun saveSettings(setting: String, value: String) {
        actions.saveSettings(setting, value)
    }

    /**
     * Each type picks a format string and fills it with label first and the card number second;
     * ACTIVATE and PIN_REMINDER pass the same argument, 24200, so they yield the same text.
     */
    fun buildMessage(type: ControlType, label: String): String {
        val cardNumber =
            lastFourDigits(cardDetails)

        return when (type) {
            ControlType.ACTIVATE ->
                String.format(
                    bk_2.a(24200),
                    label,
                    cardNumber,
                )

            ControlType.BLOCK ->
                String.format(
                    bk_2.a(24203),
                    label,
                    cardNumber,
                )

            ControlType.UNBLOCK ->
                String.format(
                    bk_2.a(24202),
                    label,
                    cardNumber,
                )

            ControlType.PIN_REMINDER ->
                String.format(
                    bk_2.a(24200),
                    label,
                    cardNumber,
                )
        }
    }

    fun dismiss() {
        actions.onDismiss()
    }

    /**
     * Implemented by the host; the view model calls these methods and keeps no result from them.
     */
    interface CardControlActions {
        fun saveSettings(
            setting: String,
            value: String,
        )

        fun onDismiss()

        fun onInput(input: String)
    }

    /**
     * Unlike ControlType, this has REPLACE and has no UNBLOCK.
     */
    enum class PendingAction {
        ACTIVATE,
        BLOCK,
        REPLACE,
        PIN_REMINDER,
    }

    companion object
}
