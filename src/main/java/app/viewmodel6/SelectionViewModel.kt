/*
 * Screen model for choosing a country. It loads a list from a FlowSource with retry support and
 * exposes the load result as `items` and the chosen country as `selection`. When a Loading2 result
 * carries the list, a country whose codedName matches a looked-up string, ignoring case, is
 * preselected through `select`. That means an automatic pick also updates the repository, logs a
 * pick and reloads the host. Confirm and close report to the host through its attach and destroy
 * listeners.
 */
package app.viewmodel6

import androidx.lifecycle.viewModelScope
import app.common.BooleanConstants
import app.dialog5.RedirectUriBuilder
import app.finance.Country
import app.finance.IntPair
import app.flow5.catchAndStart
import app.logging.AppLog
import app.message.ItemMessage
import app.permission.analytics.DocumentIssuingCountryScreen
import app.request3.RetryState
import app.screen.BaseScreen
import app.source.FlowSource
import app.state.setValue
import app.strings.StringLookup
import app.ui6.Subscriber
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import app.result.Result2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import model3.AccountEvent

class SelectionViewModel(
    override val parent: SelectionHost,
    val navigator: IntPair?,
    uriBuilder: RedirectUriBuilder,
    val repository: ItemMessage,
    source: FlowSource = FlowSource()
) : BaseScreen(parent, uriBuilder) {

    override val label: String = StringLookup.lookup(49031)

    /**
     * Kept private so every change to the selection goes through `select`.
     */
    private val selectionFlow = MutableStateFlow<Country?>(null)
    val selection: StateFlow<Country?> = selectionFlow

    /**
     * RetryState.retryFlow hands its retry state to catchAndStart. With Eagerly, collection starts
     * as soon as the view model exists, and Result2.Success() is the value seen before the first
     * emission.
     */
    val items: StateFlow<Result2> = RetryState.retryFlow { retryState ->
        source.flow().catchAndStart(retryState = retryState).onEach {
            when {
                it is Result2.Success -> Unit
                // The cast expects Loading2 to carry a List<Country>. find takes the first
                // case-insensitive match, and if nothing matches, the current selection is left
                // unchanged.
                it is Result2.Loading2 -> (it.value as List<Country>).find {
                    it.codedName.equals(StringLookup.lookup(48025), true)
                }?.let(this::select)
                // Failures are logged, and the item still reaches `items` because onEach does not
                // filter.
                it is Result2.Failure -> AppLog.rootTree.error(it.throwable)
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, Result2.Success())

    /**
     * Order is local state, then repository, then tracking, then host reload. The automatic
     * preselection in `items` runs this same sequence.
     */
    fun select(country: Country) {
        selectionFlow.value = country
        repository.setValue(country)

        DocumentIssuingCountryScreen.trackPickedCountryClick()
        reloadParent()
    }

    override fun track() =
        DocumentIssuingCountryScreen.trackInfoClick()

    /** Opens the general information for the screen (a null URI) and tracks the info click. */
    fun reset() {
        parent.openUri(null)
        track()
    }

    fun reloadParent() =
        parent.reload()

    fun submit(event: AccountEvent.ErrorEvent) =
        parent.logEvent(event)

    fun confirm() {
        // The screen is attached to the host before the continue click is logged.
        parent.onAttach(this)

        DocumentIssuingCountryScreen.trackContinueClick()
    }

    fun confirmIfAllowed() {
        if (BooleanConstants.trueValue) {
            parent.openDetails()

            DocumentIssuingCountryScreen.trackOpenCountryPickerClick()
        }
    }

    fun close() =
        parent.onViewModelDestroyed(this)

    /**
     * Adds reload and openDetails to the shared listener contracts the host must implement.
     */
    interface SelectionHost : ViewModelDestroyListener, BaseScreen.BaseHost, ViewModelAttachListener, Subscriber {

        fun reload()

        fun openDetails()
    }

    companion object {
        init {
            StringLookup.register(SelectionViewModel::class.java, 458)
        }
    }
}
