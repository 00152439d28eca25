package app.planner

import app.contract.Account
import app.dialog5.RedirectUriBuilder
import app.fixedterm.tracking.SourceSelectionTracker
import app.screen.BaseScreen
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Screen model that drives the option-picker modal, handling list selection and lifecycle signals.
 *
 * @param host the modal that receives lifecycle and selection callbacks
 * @param enabled flag exposed to the view
 * @param redirectUriBuilder forwarded to the screen base
 * @param items the source accounts offered as choices
 * @param selectedFlow the caller's current selected account id
 */
internal class OptionPicker(
    override val host: OptionPicker.Host,
    val enabled: Boolean,
    redirectUriBuilder: RedirectUriBuilder,
    val items: List<Account>,
    selectedFlow: StateFlow<String?>,
) : BaseScreen(host, redirectUriBuilder) {

    override val title = StringLookup.getString(14164)

    /** The screen model's host, implemented by the UI layer that displays it. */
    interface Host : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener {

        /**
         * Notifies the host when the user picks a different account.
         *
         * @param id the ID of the selected account
         */
        fun onSelectionChanged(id: String)
    }

    /** Backing mutable state for [selectedState]. */
    private val mutableSelected = MutableStateFlow(
        items.firstOrNull { it.accountId == selectedFlow.value }
            ?: items.first().also { host.onSelectionChanged(it.accountId) },
    )

    /** The currently selected account, starting from the caller's configured value with
     * first item as the default. */
    val selectedState: StateFlow<Account> = mutableSelected.asStateFlow()

    /**
     * Confirms the current selection to the host.
     */
    fun confirm() {
        // The host gets the attach callback before the continue event is tracked.
        host.onAttach(this)
        SourceSelectionTracker.trackContinue()
    }

    /**
     * Marks [account] as the new selection and notifies the host.
     *
     * @param account the account the user picked
     */
    fun select(account: Account) {
        // The new account replaces the previous one whatever it was. The state changes before the
        // host is told, so a host reading selectedState inside onSelectionChanged sees the new
        // account. Picking the already-selected account still notifies and tracks.
        mutableSelected.update { account }
        host.onSelectionChanged(account.accountId)
        SourceSelectionTracker.trackAccountSelection()
    }

    /**
     * Notifies the host that the modal has been dismissed.
     */
    fun dismiss() {
        // Dismissal only forwards the destroy callback. The selection is left as it was, and the
        // host has already been told of every change.
        host.onViewModelDestroyed(this)
    }

    /**
     * Opens the information page on this screen's [title] topic and tracks that it was asked for.
     */
    fun openInfo() {
        host.openUri(redirectUriBuilder.buildUri(title))
        logScreenView()
    }

    /**
     * Logs the screen's analytics event.
     */
    override fun logScreenView() {
        SourceSelectionTracker.trackInfo()
    }

    /** Registers this class with [StringLookup]. */
    companion object {
        init {
            // Runs once, on first use of the class, so the title lookup above can resolve.
            StringLookup.register(OptionPicker::class.java, 658)
        }
    }
}
