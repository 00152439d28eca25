/*
 * Drives a choice-question screen that holds one list field, which must be filled. refresh
 * validates the field and, only if it passes, reports to KycBankingPurposeTracker and triggers a
 * SortedQuery run with the field's current list. Each result lands in results, with Loading2
 * values forwarded to the host's onStateChanged and failures logged. The title comes from the
 * step's helpPage.
 */
package app.ui8

import androidx.lifecycle.viewModelScope
import app.consent.CacheRecord.StepUiState
import app.consent.Screen.ChoiceQuestion
import app.dialog5.RedirectUriBuilder
import app.flow5.catchAndStart
import app.form4.ListField
import app.logging.AppLog
import app.navigation.Navigator2
import app.onboarding.kyc.KycBankingPurposeTracker
import app.query2.SortedQuery
import app.result.Result2
import app.screen.BaseScreen
import app.screen.BaseScreen.BaseHost
import app.strings.StringLookup
import app.ui6.Subscriber
import app.validation.RequiredRule
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model3.AccountEvent

class FilterViewModel(override val parent: Host, private val state: StepUiState, context: RedirectUriBuilder, private val repository: SortedQuery = SortedQuery()) : BaseScreen(parent, context) {

    interface Host : BaseHost, Navigator2, Subscriber
    
    /**
     * Throws ClassCastException unless the step's state is a ChoiceQuestion.
     */
    override val title = (state.state as ChoiceQuestion).helpPage
    private val filter = ListField(filters = listOf(RequiredRule))

    // Each emission re-runs the query with the current filter value
    private val refreshTrigger = MutableSharedFlow<Unit>()
    val results = refreshTrigger.flatMapConcat {
        // The field is read as each trigger is collected, so the query sees its value at that
        // moment. A null value throws IllegalArgumentException with a message from StringLookup,
        // and a non-list value throws ClassCastException.
        val strings = requireNotNull(filter.currentValue as List<String>?) { StringLookup.a(45144) }
        repository.query(strings).catchAndStart().onEach {
            when (it) {
                is Result2.Loading2 -> parent.onStateChanged(it.value)
                is Result2.Failure -> AppLog.e(it.throwable)
                else -> {}
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)
    val filter2
        get() = filter
    val state2
        get() = state

    /**
     * JvmName keeps this function from clashing with the JVM getter getTitle of the title
     * property.
     */
    @JvmName("titleOf") fun getTitle() = title
    @JvmName("hostOf") fun getHost() = parent

    override fun onResume() {
        KycBankingPurposeTracker.onInfoClicked()
    }

    fun dispatchEvent(event: AccountEvent.ErrorEvent) {
        parent.logEvent(event)
    }

    fun refresh() {
        if (filter.validateCurrent()) {
            KycBankingPurposeTracker.onContinueClicked()
            viewModelScope.launch {
                refreshTrigger.emit(Unit)
            }
        }
    }
}
