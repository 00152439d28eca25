/*
 * Backs a contact step screen. Form values held by repository feed two lookup pipelines, one
 * started by refresh and one by submitName, and any draft found while loading is written back into
 * the form and marks the user logged in. Each pipeline turns a shared-flow event into a retried
 * request through flatMapConcat, so requests run one after another, and exposes the latest result
 * as a StateFlow that starts collecting on its first subscriber. loginState is seeded from the
 * form's enabled flag and only ever moves to true. Click handlers forward to callbacks and record
 * analytics events.
 */
package app.viewmodel8

import androidx.lifecycle.viewModelScope
import app.datepicker3.FormViewModel
import app.dialog5.RedirectUriBuilder
import app.flow5.retryWithState
import app.forms.setValue
import app.model11.CheckoutInfo
import app.model11.PaymentState
import app.onboarding.contactdetails.AddressFormAnalytics
import app.result.Result2
import app.screens.BaseScreen
import app.consent.Screen.ContactStep
import app.consent.CacheRecord.ActionUiState as AccountModel
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import flow.bridge.ItemFlowSource
import flow.bridge.SearchFlowSource
import app.strings.bk_2
import java.time.LocalDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class AccountViewModel(
    override val callbacks: AccountDependencies,
    val selectedAccount: AccountModel,
    val repository: FormViewModel,
    redirect: RedirectUriBuilder,
    private val searchSource: SearchFlowSource = SearchFlowSource(),
    private val itemSource: ItemFlowSource = ItemFlowSource()
) : BaseScreen(callbacks, redirect) {

    /**
     * Casts the screen of selectedAccount to ContactStep, so constructing with any other screen
     * type throws ClassCastException.
     */
    override val title = (selectedAccount.screen as ContactStep).contextualInfoTopic

    val selectedFlow = repository.flagsFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    /**
     * Has no replay or buffer, so an event emitted before accountsFlow has its first subscriber is
     * dropped, because the Lazily sharing has not started collecting yet.
     */
    private val refreshEvents = MutableSharedFlow<Unit>()

    // Each refresh runs a search with the current form values and applies the details it returns.
    val accountsFlow = refreshEvents
        .flatMapConcat {
            // A null name falls back to a string resource, while the other three fields must hold
            // non-null Strings or the cast throws.
            searchSource.search(repository.nameField.currentValue() as String? ?: bk_2.a(17891), repository.secondaryField.currentValue() as String, repository.linkField.currentValue() as String, repository.titleField.currentValue() as String)
                .retryWithState()
                .onEach {
                    if (it.isLoading) {
                        (it.value as? PaymentState.DetailsState)?.details?.let { draft ->
                            repository.applyDraft(draft)
                            markLoggedIn()
                        }
                    }
                }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    private val nameEvents = MutableSharedFlow<String>()

    val nameFlow: StateFlow<Result2?> = nameEvents
        .flatMapConcat { id ->
            itemSource.fetchItems(id)
                .retryWithState()
                .onEach {
                    (it as? Result2.Loading2)?.let { loading ->
                        (loading.value as CheckoutInfo?)?.let { draft ->
                            repository.applyDraft(draft)
                            markLoggedIn()
                        }
                    }
                }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * Copies the enabled flag once at construction, so later changes to enabledFlow are not
     * followed here.
     */
    private val mutableLoginState = MutableStateFlow(repository.enabledFlow.value)

    val loginState: StateFlow<Boolean> = mutableLoginState.asStateFlow()

    private fun markLoggedIn() {
        mutableLoginState.value = true
        repository.enable()
    }

    override fun onStopTracking() {
        AddressFormAnalytics.trackInfo()
    }

    fun selectDate(date: LocalDate) {
        repository.dateField.setValue(date)
    }

    fun onDetach() {
        callbacks.onAttach(this)
        AddressFormAnalytics.trackContinue()
    }

    fun onSaveClick() {
        markLoggedIn()
        AddressFormAnalytics.trackManual()
    }

    fun submitName(name: String): Job {
        return viewModelScope.launch {
            nameEvents.emit(name)
        }
    }

    fun refresh(): Job {
        // The returned Job lets the caller wait for or cancel delivery of the event, and the
        // analytics call below runs without waiting for it.
        val timer = viewModelScope.launch {
            refreshEvents.emit(Unit)
        }

        AddressFormAnalytics.trackFind()

        return timer
    }

    /** Opens the general information for the screen (a null URI) and tracks the info click. */
    fun reset() {
        callbacks.openUri(null)
        onStopTracking()
    }

    fun openProfile() {
        callbacks.onViewModelDestroyed(this)
    }

    interface AccountDependencies : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener

}
