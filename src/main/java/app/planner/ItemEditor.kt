package app.planner

import app.contract.Choice
import app.dialog5.RedirectUriBuilder
import app.fixedterm.tracking.InterestPayoutTracker
import app.form4.EnumSetting
import app.form4.validate
import app.screen.BaseScreen
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener

/**
 * Screen model for a modal that lets the user pick a value of [source].
 *
 * @param host the modal that receives lifecycle and selection callbacks
 * @param redirectUriBuilder forwarded to the screen base
 * @param enabled flag exposed to the view
 * @param source the field whose values back the modal list
 */
internal class ItemEditor(
    override val host: ItemEditor.Host,
    redirectUriBuilder: RedirectUriBuilder,
    val enabled: Boolean,
    val source: EnumSetting,
) : BaseScreen(host, redirectUriBuilder) {

    override val title = StringLookup.getString(14001)

    /** The UI host this model drives. */
    interface Host : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener {
        fun onItemChosen(code: Choice)
    }

    /**
     * Validates the source field and reports the selection to the host.
     */
    fun select() {
        // An invalid field stops here, with no tracking and no host callback.
        if (!validate(source)) return
        InterestPayoutTracker.trackContinue()
        // A validated field is expected to hold a value. A null throws IllegalArgumentException.
        val value = requireNotNull(source.currentValue()) { StringLookup.getString(14002) }
        // The choice is delivered before onAttach, so the host already has the value when it
        // handles the attach callback.
        host.onItemChosen(value as Choice)
        host.onAttach(this)
    }

    /**
     * Notifies the host that the modal has been dismissed.
     */
    fun dismiss() {
        host.onViewModelDestroyed(this)
    }

    /**
     * Logs the screen's analytics event.
     */
    override fun logScreenView() {
        InterestPayoutTracker.trackInfo()
    }

    /** Registers this class with [StringLookup]. */
    companion object {
        init {
            // Runs once, on first use of the class, before any string lookups made by instances.
            StringLookup.register(ItemEditor::class.java, 616)
        }
    }
}
