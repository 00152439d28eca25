package app.screens3

import app.banking.session.ResultHolder
import app.banking.session.ScreenNode
import app.consent.CacheRecord
import app.data2.Destination
import app.navigation14.NavigationConfig
import app.navigator.Navigator2
import app.ui6.Subscriber
import model3.AccountEvent

/**
 * Common base for the screen hosts. It closes the screen on a chosen record or a blocking error,
 * and holds one pending Destination result.
 */
abstract class BaseScreen(private val store: NavigationConfig) : ScreenNode(), ResultHolder,
    Navigator2, Subscriber {
    override fun openItem(record: CacheRecord) {
        // The record is applied to the store before close(), so it is stored by the time the
        // screen goes away.
        store.applyRecord(record)
        close()
    }

    override fun logEvent(event: AccountEvent.ErrorEvent?) {
        // Only BLOCKED and BLOCKING_ERROR close the screen. Every other value, including null, is
        // ignored.
        when (event) {
            AccountEvent.ErrorEvent.BLOCKED -> close()
            AccountEvent.ErrorEvent.BLOCKING_ERROR -> close()
            else -> {}
        }
    }

    /** Closes this screen; hosts with a result to leave first override it. */
    open fun close() {
        detach()
    }

    /**
     * Held only in memory. It stays null until setPendingResult is called, and a later call
     * replaces it.
     */
    private var state: Destination? = null

    override fun setPendingResult(state: Destination?) {
        this.state = state
    }

    override fun getPendingResult(): Destination? {
        return this.state
    }
}

/** [BaseScreen] under the name the flow hosts of this package extend. */
typealias BookingKind = BaseScreen
