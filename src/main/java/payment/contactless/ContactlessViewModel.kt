/*
 * Keeps a PaymentState for one booking and customer segment in a MutableStateFlow, exposed
 * read-only as stateFlow. setContactless rewrites the contactless choice and the flagged marker.
 * observeResult subscribes to the card reader for the booking's uuid and writes each emitted
 * Result2 into the same state. observeResult reads the contactless choice once, when it is called,
 * so setContactless must come first for the choice to reach the gateway and the navigator. On
 * Loading2 the navigator saves that choice, and failures go to the root log.
 */
package payment.contactless

import Db.TerminalDataSource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account6.CustomerSegment
import app.billing.Booking
import app.billing.ContactlessRule.ContactlessState
import app.billing.ContactlessRule.ContactlessState.CONTACTLESS
import app.billing.ContactlessRule.ContactlessState.NOT_CONTACTLESS
import flows.catchAndLog
import app.logging.AppLog
import app.strings.StringLookup
import app.result.Result2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * Tracks the contactless choice for a booking and observes the card reader result.
 */
class ContactlessViewModel(
    private val navigator : Navigator2,
    private val payment: Booking,
    private val mode: CustomerSegment,
    private val gateway    : TerminalDataSource = TerminalDataSource()
) : ViewModel() {

    /* ------------------------------------------------------------------ */
    /*  UI-state                                                           */
    /* ------------------------------------------------------------------ */

    private val _state = MutableStateFlow(PaymentState(payment = payment,
                                                       kind = mode)
    )
    /**
     * Read-only view for the UI; all writes go through _state inside this class.
     */
    val stateFlow: StateFlow<PaymentState> = _state.asStateFlow()


    /* ------------------------------------------------------------------ */
    /*  1 · observeResult() – listen for success / failure events          */
    /* ------------------------------------------------------------------ */

    fun observeResult() {

        // Captured once per call, so later setContactless calls change neither the reader request
        // nor the type saved for this subscription.
        val contactlessType = stateFlow.value.contactless

        // Each call launches another collector in viewModelScope, cancelled when the ViewModel is
        // cleared; calling twice gives two concurrent subscriptions.
        gateway.observeCardReader(
            id = stateFlow.value.payment.uuid,
            state = contactlessType
        )
            .catchAndLog()
            .onEach { result ->
                _state.update { it.copy(result = result) }

                when (result) {
                        is Result2.Loading2 -> {
                            navigator.saveContactlessType(contactlessType)
                        }

                        is Result2.Failure -> AppLog.rootTree.error(result.throwable)
                        is Result2.Success -> Unit
                }
            }
            .launchIn(viewModelScope)
    }

    /* ------------------------------------------------------------------ */
    /*  2 · setContactless(cl) – local contactless choice                  */
    /* ------------------------------------------------------------------ */

    fun setContactless(cl: Boolean) {

        val oldContactless =
            _state.value.payment.policy?.contactlessState
        // flagged when the choice differs from the booking's own setting
        val newContactless =
            if (cl) CONTACTLESS else NOT_CONTACTLESS

        _state.update {
            // A missing policy counts as not contactless. For example, policy CONTACTLESS with cl
            // false gives false != true, so flagged; no policy with cl false gives false != false,
            // so not flagged.
            it.copy(contactless = newContactless,
                    flagged     = (cl != (oldContactless == CONTACTLESS))
            )
        }
    }

    /* ------------------------------------------------------------------ */
    /*  3 · onBack() – invoked by UI                                       */
    /* ------------------------------------------------------------------ */

    fun onBack() = navigator.onDismiss()

    interface Navigator2 {
        fun saveContactlessType   (contactless: ContactlessState)
        fun onDismiss    ()
    }

    companion object {
        init {
            // Runs once, when the class is first initialized, before any instance is created.
            StringLookup.register(ContactlessViewModel::class.java, 434)
        }
    }
}
