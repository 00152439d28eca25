/*
 * Drives the outgoing countries screen over a two-list selection store. observeReady submits only
 * when the store's any-true flow yields true, by emitting into selectionEvents. uiState turns each
 * submission into a retried pair query over both lists, opening the host record on Loading2 and
 * logging failures. Because uiState starts collecting only on its first subscriber and the shared
 * flow keeps no replay, a submission emitted before then is dropped.
 */
package app.selection2

import androidx.lifecycle.viewModelScope
import app.consent.CacheRecord
import app.consent.CountryPrompts
import app.dialog5.RedirectUriBuilder
import app.flow5.withRetry
import app.flows4.DualListStore
import app.logging.Logging
import app.onboarding.kyc.KycForeignTransactionCountriesTracker
import app.query2.PairQuery
import app.result.Result2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model3.AccountEvent

/**
 * Model for the outgoing countries selection screen
 * */
internal class LiveSelectionViewModel(
    override val host: SelectionHost,
    override val model: CacheRecord.ActionUiState,
    val selection: DualListStore,
    redirectUriBuilder: RedirectUriBuilder,
    override val index: Int = 0,
    val query: PairQuery = PairQuery()
) : SelectionViewModel(
    host, redirectUriBuilder
) {

    /**
     * Title of screen from state
     * */
    override val title = (model.state as CountryPrompts).helpPageOutgoingCountries

    /**
     * Emits when the current selection should be submitted
     * */
    private val selectionEvents = MutableSharedFlow<Unit>()

    /**
     * flatMapConcat runs one query at a time, so a later submission waits until the previous query
     * flow completes; the state stays null until a result arrives.
     */
    val uiState = selectionEvents.flatMapConcat {
        // Both lists are read at submit time, and fields whose value is null are left out, so a
        // list holding two fields, one of them null, gives a single entry.
        val outgoing =
            selection.secondFlow.value.flatten().mapNotNull { it.currentValue as String? }
        val incoming =
            selection.firstFlow.value.flatten().mapNotNull { it.currentValue as String? }
        query.query(
            incoming,
            outgoing
        ).withRetry().onEach { result ->
            when (result) {
                is Result2.Loading2 -> host.openRecord(result.value)
                is Result2.Failure -> Logging.AppLog.rootTree.e(result.throwable)
                else -> Unit
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    fun observeReady() {
        KycForeignTransactionCountriesTracker.onContinueClicked()
        viewModelScope.launch {
            // first() takes only the first emitted value and then stops collecting, so a later
            // change to true does not submit.
            if (selection.getAnyTrueFlow().first() == true) {
                selectionEvents.emit(Unit)
            }
        }
    }

    fun selectItem(
        next: AccountEvent.ErrorEvent
    ) {
        host.logEvent(next)
    }


    @Suppress("SpellCheckingInspection")
    fun selectIndex(position: Int) {
        selection.removeFromSecond(position)
    }

    fun applyPair(
        pair: Pair<String, String>
    ) {
        // Writes pair.first into the first field of row index of the outgoing list, then asks the
        // host to reload.
        applySelection(pair, selection.secondFlow)
    }

    fun openSelection() {
        host.onViewModelDestroyed(this)
    }

    fun clearSelection() {
        selection.addToSecond()
    }

    override fun onStart() {
        KycForeignTransactionCountriesTracker.onInfoClicked()
    }

    override fun onStop() {
        KycForeignTransactionCountriesTracker.onOpenCountryPicker()
    }
}
