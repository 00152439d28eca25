package app.ui8

import androidx.lifecycle.viewModelScope
import app.consent.CacheRecord
import app.consent.Screen
import app.dialog5.RedirectUriBuilder
import app.flow5.catchAndStart
import app.flows4.SectionProvider
import app.logging.AppLog
import app.onboarding.kyc.KycInitialDepositSourceTracker
import app.query2.SearchRepository
import app.result.Result2
import app.strings.StringLookup
import app.ui6.Subscriber
import app.ui6.ViewModelDestroyListener
import bj.BaseScreen
import gi.Navigator2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model3.AccountEvent

class DetailViewModel3(
    override val host: DetailViewModel3.Host,
    val args: CacheRecord.ActionUiState,
    redirectUriBuilder: RedirectUriBuilder,
    val prefs: SectionProvider,
    private val repository: SearchRepository = SearchRepository()
) : BaseScreen(host, redirectUriBuilder) {

    /**
     * The cast assumes args.screen is a Screen.Notice; any other screen type throws a
     * ClassCastException when the view model is built.
     */
    override val title = (args.screen as Screen.Notice).footerText

    /**
     * It has no replay, so a refresh emitted before uiState has a collector is dropped and starts
     * no search.
     */
    private val refreshRequests = MutableSharedFlow<Unit>()

    /**
     * Each refresh runs one search, and flatMapConcat makes a later refresh wait until the
     * previous search flow completes. The state stays null until the first result, and collection
     * starts with the first subscriber.
     */
    val uiState: StateFlow<Result2?> = refreshRequests
        .flatMapConcat {
            // A null secondarySection falls back to a looked-up default query, and a null
            // primarySection means no type filter.
            val query = prefs.secondarySection.value as String? ?: StringLookup.s(51969)
            val types = prefs.primarySection.value as List<String>? ?: emptyList()
            repository.searchFlow(query, types)
                .catchAndStart()
                .onEach { result ->
                    when (result) {
                        is Result2.Loading2 -> host.navigateTo(result.value)
                        is Result2.Failure -> AppLog.rootTree.e(result.throwable)
                        is Result2.Success -> {}
                    }
                }
        }
        .stateIn(scope = viewModelScope, started = SharingStarted.Lazily, initialValue = null)

    override fun onStart() {
        KycInitialDepositSourceTracker.onInfoClicked()
    }

    fun refresh() {
        // When allEnabled() is false, nothing is tracked and no search runs.
        if (prefs.allEnabled()) {
            KycInitialDepositSourceTracker.onContinueClicked()
            // emit suspends, so it needs a coroutine.
            viewModelScope.launch {
                refreshRequests.emit(Unit)
            }
        }
    }

    interface Host : BaseHost, Navigator2, Subscriber, ViewModelDestroyListener

    fun dispatch(action: AccountEvent.ErrorEvent) {
        host.onEvent(action)
    }

    /**
     * Hands this view model to the host's destroy listener.
     */
    fun register() {
        host.onViewModelDestroyed(this)
    }

    companion object {
        init {
            StringLookup.s(DetailViewModel3::class.java, 313)
        }
    }
}
