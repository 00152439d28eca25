/*
 * Backs a three-choice screen built on BaseScreen. Each handler may record a tracker event, may
 * change the item store, and then passes control to the host through one of its callbacks, so the
 * host decides what comes next.
 */
package app.viewmodel10

import app.consent.CacheRecord.ActionUiState
import app.dialog5.RedirectUriBuilder
import app.items.ItemStore
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import screen.BaseScreen
import app.strings.StringLookup
import app.onboarding.taxinfo.ForeignSelectionTracker

class ActionViewModel(
    override val host: ActionHost,
    val repository: ActionUiState,
    private val source: ItemStore,
    uriBuilder: RedirectUriBuilder,
) : BaseScreen(host, uriBuilder) {

    override fun trackScreen() {
        ForeignSelectionTracker.trackInfoClicked()
    }

    override val title: String = StringLookup.get(5779)

    fun runPrimary() {
        ForeignSelectionTracker.trackNoClicked()
        // The store is emptied before the host is called, so the host's attach callback runs after
        // the list is already cleared.
        source.clearItems()
        host.onAttach(this@ActionViewModel)
    }

    fun runSecondary() {
        host.onViewModelDestroyed(this)
    }

    fun runTertiary() {
        ForeignSelectionTracker.trackYesClicked()
        source.addItemIfEmpty()
        host.onActionDone()
    }

    interface ActionHost : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener {
        fun onActionDone()
    }

    companion object {
        init {
            StringLookup.register(ActionViewModel::class.java, 300)
        }
    }
}
