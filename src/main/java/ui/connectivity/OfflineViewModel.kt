package ui.connectivity

import app.consent.CacheRecord.ActionUiState
import app.data3.Settings
import app.dialog5.RedirectUriBuilder
import app.onboarding.OnboardingWelcomeRequirementsScreen
import app.ui6.ViewModelDestroyListener
import model3.AccountEvent

class OfflineViewModel(
    override val host: OfflineActions,
    session: ActionUiState,
    settings: Settings = Settings(),
    redirect: RedirectUriBuilder
): ConnectivityViewModel(host, session, settings, redirect) {

    override fun onStart() {
        OnboardingWelcomeRequirementsScreen.onInfoClicked()
    }

    override val actions: Actions get() = host

    /** The loaded settings' state, as the requirements screen collects it; the same as [state]. */
    val actionState get() = state

    /** The step's state; the same as [session]. */
    val uiState: ActionUiState get() = session

    /** The top bar's option: tracks, as [onStart] does, that the information was asked for. */
    fun openChannel() = onStart()

    /** The same as [dispatch], for the error overlay's events. */
    fun onDismissible(event: AccountEvent.ErrorEvent) = dispatch(event)

    fun refresh() {
        OnboardingWelcomeRequirementsScreen.onContinueClicked()
        // Unlike the online screen, always reloads settings with no requirements check.
        notifyChanged()
    }

    fun openDetails() {
        // Only reports this view model to the host through onViewModelDestroyed.
        host.onViewModelDestroyed(this)
    }

    companion object {
        const val INDEX = 0
    }

    interface OfflineActions: Actions, ViewModelDestroyListener
}
