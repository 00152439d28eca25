package ui.connectivity

import app.consent.CacheRecord.ActionUiState
import app.consent.Screen
import app.data3.Settings
import app.dialog5.RedirectUriBuilder
import app.onboarding.OnboardingWelcomeIntroductionScreen
import app.ui6.ViewModelAttachListener

class OnlineViewModel(
    override val host: OnlineActions,
    session: ActionUiState,
    settings: Settings = Settings(),
    redirect: RedirectUriBuilder
): ConnectivityViewModel(host, session, settings, redirect) {

    override fun onStart() {
        OnboardingWelcomeIntroductionScreen.onInfoClicked()
    }

    /**
     * The same host passed to the base class as screenActions.
     */
    override val actions: Actions get() = host

    /** The step's state, read as a plain property; the same as [session]. */
    val actionState: ActionUiState get() = session

    /** The top bar's option: tracks, as [onStart] does, that the information was asked for. */
    fun loadActions() = onStart()

    fun refresh() {
        OnboardingWelcomeIntroductionScreen.onContinueClicked()
        // Throws ClassCastException unless session.screen is a Screen.Product.
        val deviceSession = session.screen as Screen.Product
        // When requirements must be shown, the host is notified and settings are not reloaded.
        if (deviceSession.showRequirements) {
            host.onAttach(this)
        }
        else {
            notifyChanged()
        }
    }

    companion object {
        const val INDEX = 0
    }

    interface OnlineActions: Actions, ViewModelAttachListener
}
