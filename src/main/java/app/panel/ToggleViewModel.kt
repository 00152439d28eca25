/*
 * Runs a toggle screen: flags sent through publishFlag each start a repository observation whose
 * Loading2 values reach the host and whose failures are logged, while the other methods forward to
 * host callbacks and record a terms-screen click.
 */
package app.panel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.BaseScreen
import app.consent.CacheRecord.ActionUiState as UiStateRepository
import app.data3.ToggleRepository
import app.flow5.collectOrDefault
import app.logging.AppLog
import model3.AccountEvent.ErrorEvent
import app.navigation.Navigator2
import app.onboarding.OnboardingTermsScreen
import app.result.Result2
import app.ui6.Subscriber
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ToggleViewModel(
    private val callbacks: ViewActions,
    val settings: UiStateRepository,
    private val repository: ToggleRepository = ToggleRepository(),
    private val initialFlag: Boolean? = null,
) : ViewModel() {

    /**
     * No replay or buffer, so any flag emitted before state has a collector is dropped.
     */
    private val events = MutableSharedFlow<Boolean?>()

    /**
     * flatMapConcat collects one flag's flow to completion before the next begins, so the
     * StateFlow starts lazily at null.
     */
    val state = events.flatMapConcat { flag ->
        repository.observe(flag, initialFlag).collectOrDefault().onEach { result ->
            when (result) {
                is Result2.Loading2 -> callbacks.onStateReceived(result.value)
                is Result2.Failure -> AppLog.rootTree.e(result.throwable)
                is Result2.Success -> Unit
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * The emit runs in a launched coroutine, so tracking does not wait for it.
     */
    fun publishFlag(flag: Boolean?) = viewModelScope.launch { events.emit(flag) }.also {
        OnboardingTermsScreen.trackContinueClick()
    }

    fun applySetting(event: ErrorEvent) = callbacks.logEvent(event)

    fun reset() = callbacks.showInfo(null).also { OnboardingTermsScreen.trackInfoClick() }

    fun refresh() = callbacks.showDetails().also { OnboardingTermsScreen.trackNewsletterClick() }

    fun close() = callbacks.dismiss().also { OnboardingTermsScreen.trackTermsClick() }

    interface ViewActions : BaseScreen.BaseHost, Navigator2, Subscriber {
        fun showDetails()
        fun dismiss()
    }
}
