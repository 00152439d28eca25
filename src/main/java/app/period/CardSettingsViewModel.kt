/*
 * Carries a limit scope for the settings screen, and close() reports dismissal to the supplied
 * listener.
 */
package app.period

import androidx.lifecycle.ViewModel
import app.billing.CardLimitConfig

class CardSettingsViewModel(
    private val listener: Listener,
    val settings: CardLimitConfig.LimitScope
) : ViewModel() {

    fun close() {
        listener.onDismiss()
    }

    interface Listener {
        fun onDismiss()
    }
}
