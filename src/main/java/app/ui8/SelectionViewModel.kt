/*
 * Drives a screen where several nationality fields are picked from the step's nationalities and
 * kept in a shared ItemListStore. Selecting, removing, adding and writing fields all go through
 * the store, and canSubmit follows whether the store reports every field checked. triggerRefresh
 * re-runs ItemQuery with the non-null selected values and passes each value to the host's
 * onStateChanged. selectItem, reload and onConfirm hand control to the host.
 */
package app.ui8

import androidx.lifecycle.viewModelScope
import app.consent.CacheRecord.StepUiState
import app.consent.Screen.NationalityQuestion
import app.dialog5.RedirectUriBuilder
import app.flow5.catchAndStart
import app.flow5.logEvents
import app.flow5.onValue
import app.flows4.ItemListStore
import app.navigation.Navigator2
import app.onboarding.kyc.KycAdditionalNationalitiesTracker
import app.query2.ItemQuery
import app.screen.BaseScreen
import app.screen.BaseScreen.BaseHost
import app.ui6.Subscriber
import app.ui6.ViewModelDestroyListener
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model3.AccountEvent

class SelectionViewModel(override val parent: Host, private val state: StepUiState, private val repository: ItemQuery = ItemQuery(), private val selectionStore: ItemListStore, private val index: Int = 0, context: RedirectUriBuilder) : BaseScreen(parent, context) {

    interface Host : BaseHost, Navigator2, ViewModelDestroyListener, Subscriber {
        fun onIndexSelected(index: Int): Unit = onTabSelected(index)

        /** [onIndexSelected] under the name the flow hosts override; a host overrides one. */
        fun onTabSelected(tabIndex: Int): Unit = onIndexSelected(tabIndex)
        fun reload()
    }

    /**
     * Throws ClassCastException unless the step's state is a NationalityQuestion.
     */
    override val title = (state.state as NationalityQuestion).nationalitiesHelpPage

    // Each emission re-runs the query with the currently selected values
    private val refreshTrigger = MutableSharedFlow<Unit>()
    /**
     * Takes a snapshot of the store at each trigger. Null values are dropped, and a field holding
     * a non-String throws ClassCastException. Under Lazily, nothing is collected until items has a
     * subscriber, so triggers sent before then are lost.
     */
    val items = refreshTrigger.flatMapConcat { _ ->
        val strings = selectionStore.state.value.flatten().mapNotNull { it.currentValue as String? }
        repository.query(strings).catchAndStart().logEvents().onValue {
            parent.onStateChanged(it)
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)
    /**
     * Starts as false; the store's flow is collected only while canSubmit has subscribers.
     */
    val canSubmit = selectionStore.observeAllChecked().stateIn(viewModelScope, started = SharingStarted.WhileSubscribed(), false)

    val store
        get() = selectionStore
    val state2
        get() = state

    fun selectItem(index: Int) {
        KycAdditionalNationalitiesTracker.onOpenCountryPicker()
        parent.onIndexSelected(index)
    }

    fun setSelectedIndex(index: Int) = selectionStore.removeItem(index)
    fun applyChange(value: Pair<Any?, Any?>) {
        KycAdditionalNationalitiesTracker.onCountryPicked()
        // Writes only the pair's first element, into the first field of row index, which comes
        // from the constructor and is 0 by default; it then asks the host to reload.
        selectionStore.state.value[index][0].setValue(value.first)
        reload()
    }

    // Entries whose key is not selected in any field yet
    val unselected
        get() = selectionStore.state.value.flatten().map { it.currentValue as String? }.let { value ->
            (state.state as NationalityQuestion).nationalities.toList().filter { it.first !in value }
        }

    fun onConfirm() {
        parent.onViewModelDestroyed(this)
    }

    /**
     * JvmName keeps this function from clashing with the JVM getter getTitle of the title
     * property.
     */
    @JvmName("titleOf") fun getTitle() = title
    @JvmName("hostOf") fun getHost() = parent

    override fun onResume() {
        KycAdditionalNationalitiesTracker.onInfoClicked()
    }

    fun clearSelection() = selectionStore.addItem()

    fun reload() {
        parent.reload()
    }

    fun triggerRefresh() {
        KycAdditionalNationalitiesTracker.onContinueClicked()
        viewModelScope.launch { refreshTrigger.emit(Unit) }
    }

    fun dispatchEvent(event: AccountEvent.ErrorEvent) {
        parent.logEvent(event)
    }
}
