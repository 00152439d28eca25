/*
 * Backs a screen of item entries held in source, with its title looked up by id and tracking on
 * user actions. state mirrors source.combinedFlow. Adding and removing entries goes straight to
 * source. Continuing, opening the picker for an index and refreshing are handed to the host.
 * clear, submit and retry are aliases for trackScreen, addItem and onContinue.
 */
package app.viewmodel10

import androidx.lifecycle.viewModelScope
import app.consent.CacheRecord.ActionUiState
import app.dialog5.RedirectUriBuilder
import app.items.ItemStore
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import screen.BaseScreen
import app.strings.StringLookup
import app.onboarding.taxinfo.ForeignCountryFormTracker

class StatefulViewModel(
    override val host: StatefulActions,
    val repository: ActionUiState,
    val source: ItemStore,
    uriBuilder: RedirectUriBuilder,
) : BaseScreen(host, uriBuilder) {

    override fun trackScreen() {
        ForeignCountryFormTracker.trackInfoClicked()
    }

    /**
     * The title is resolved once at construction, so later lookup changes do not reach it.
     */
    override val title: String = StringLookup.get(5908)

    /**
     * With no timeout, WhileSubscribed stops collecting as soon as the last subscriber leaves and
     * restarts on the next one. false is shown until the first emission.
     */
    val state = source.combinedFlow.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = false,
    )

    fun addItem() {
        source.addItem()
    }

    fun onContinue() {
        // The host is told first, and the continue click is tracked afterward.
        host.onAttach(this)
        ForeignCountryFormTracker.trackContinueClicked()
    }

    fun selectIndex(index: Int) {
        host.onSelectIndex(index)
        ForeignCountryFormTracker.trackOpenCountryPickerClicked()
    }

    /**
     * This removes the item at index from source rather than changing it.
     */
    fun updateIndex(index: Int) {
        source.removeItem(index)
    }

    fun refresh() {
        // This only notifies the host's destroy listener, and nothing is reloaded here.
        host.onViewModelDestroyed(this@StatefulViewModel)
    }

    /** The top bar's option: tracked as the info click, as [trackScreen] does. */
    fun clear() = trackScreen()

    /** The add button: [addItem]. */
    fun submit() = addItem()

    /** The primary button: [onContinue]. */
    fun retry() = onContinue()

    interface StatefulActions : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener {
        fun onSelectIndex(index: Int)
    }

    companion object {
        init {
            StringLookup.register(StatefulViewModel::class.java, 415)
        }
    }
}
