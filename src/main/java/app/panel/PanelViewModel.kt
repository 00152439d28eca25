/*
 * Forwards each panel button to a host callback, then reports the matching accept, deny or info
 * click to the welcome gift screen's shared instance.
 */
package app.panel

import androidx.lifecycle.ViewModel
import app.base.BaseScreen
import app.consent.CacheRecord.ActionUiState as UiStateRepository
import app.onboarding.OnboardingWelcomeGiftScreen

class PanelViewModel(
    private val callbacks: PanelCallbacks,
    val settings: UiStateRepository,
) : ViewModel() {

    /**
     * The host call runs first, and its result is what the method returns.
     */
    fun enableFilter() = callbacks.setFlagEnabled(true)
        .also { OnboardingWelcomeGiftScreen.instance.onAcceptClicked() }

    fun disableFilter() = callbacks.setFlagEnabled(false)
        .also { OnboardingWelcomeGiftScreen.instance.onDenyClicked() }

    fun clearSettings() = callbacks.showInfo(null)
        .also { OnboardingWelcomeGiftScreen.instance.onInfoClicked() }

    interface PanelCallbacks : BaseScreen.BaseHost {
        fun setFlagEnabled(enabled: Boolean)
    }
}
