/*
 * Drives a screen for a nationality-question step. Its title is the step's questionHelpPage. Each
 * triggerRefresh call re-runs ItemQuery and exposes the latest result through results. While a
 * query runs, Loading2 values go to the host's onStateChanged and failures are logged. onResume,
 * triggerRefresh and reload each report to KycAdditionalNationalitiesTracker first, and reload
 * then hands control back to the host.
 */
package app.ui8

import androidx.lifecycle.viewModelScope
import app.consent.CacheRecord.StepUiState
import app.consent.Screen.NationalityQuestion
import app.dialog5.RedirectUriBuilder
import app.flow5.catchAndStart
import app.logging.AppLog
import app.navigation.Navigator2
import app.onboarding.kyc.KycAdditionalNationalitiesTracker
import app.query2.ItemQuery
import app.result.Result2
import app.screen.BaseScreen
import app.screen.BaseScreen.BaseHost
import app.ui6.Subscriber
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model3.AccountEvent

class DetailViewModel(override val parent: Host, private val state: StepUiState, private val repository: ItemQuery = ItemQuery(), context: RedirectUriBuilder) : BaseScreen(parent, context) {

    interface Host : BaseHost, Navigator2, Subscriber {
        fun onReloadRequested()
    }

    /**
     * The cast throws ClassCastException unless the step's state is a NationalityQuestion.
     */
    override val title = (state.state as NationalityQuestion).questionHelpPage

    // Each emission re-runs the query
    private val refreshTrigger = MutableSharedFlow<Unit>()

    /**
     * With SharingStarted.Lazily, collection starts only when results gets its first subscriber,
     * and results holds null until a query yields. The shared flow has no replay, so a trigger
     * emitted before that first subscriber is lost. flatMapConcat finishes one query before it
     * starts the next.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val results = refreshTrigger.flatMapConcat {
        repository.query().catchAndStart().onEach {
            when (it) {
                is Result2.Loading2 -> parent.onStateChanged(it.value)
                is Result2.Failure -> AppLog.e(it.throwable)
                else -> {}
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)
    val state2
        get() = state

    @JvmName("titleOf") fun getTitle() = title
    @JvmName("hostOf") fun getHost() = parent

    override fun onResume() {
        KycAdditionalNationalitiesTracker.onInfoDetailsClicked()
    }

    fun dispatchEvent(event: AccountEvent.ErrorEvent) {
        parent.logEvent(event)
    }

    fun triggerRefresh() {
        KycAdditionalNationalitiesTracker.onNoClicked()
        viewModelScope.launch {
            refreshTrigger.emit(Unit)
        }
    }

    fun reload() {
        KycAdditionalNationalitiesTracker.onYesClicked()
        parent.onReloadRequested()
    }
}
