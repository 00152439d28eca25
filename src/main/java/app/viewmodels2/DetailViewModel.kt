/*
 * Exposes a screen state loaded from settingsStore for feedQuery and reports what it finds to the
 * Navigator host. Each result is inspected as it passes: failures are logged and a Loading2 value
 * is handed to the host as an ItemGroup. The other methods only pass user actions (back, reload,
 * error events, leaving) on to the host or a tracker.
 */
package app.viewmodels2

import androidx.lifecycle.viewModelScope
import analytics.overdraft.OverdraftIntroductionTracker
import app.dialog5.RedirectUriBuilder
import app.flow11.SourceFlows
import app.flow5.catchAndStart
import app.logging.AppLog
import app.model8.ItemGroup
import app.request3.RetryState
import app.result.Result2
import app.ui6.Reloadable
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import app.screen.BaseScreen
import app.screen.BaseScreen.BaseHost
import model3.AccountEvent
import app.strings.bk_2
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class DetailViewModel(
    override val feedViewModel: Navigator,
    builder: RedirectUriBuilder,
    private val feedQuery: String,
    private val settingsStore: SourceFlows = SourceFlows(),
) : BaseScreen(feedViewModel, builder) {

    /**
     * Upstream starts at the first subscriber and then runs until viewModelScope ends; before the
     * first emission readers see an empty Result2.Success.
     */
    val state = RetryState
        .retryFlow { retryState ->
            settingsStore.submit(feedQuery)
                .catchAndStart(retryState = retryState)
                .onEach {
                    when (it) {
                        is Result2.Failure -> AppLog.rootTree.e(it.throwable)
                        is Result2.Loading2 -> feedViewModel.onGroup(it.value as ItemGroup)
                        else -> Unit
                    }
                }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, Result2.Success())

    override val title = bk_2.a(24691)

    override fun onBack() {
        OverdraftIntroductionTracker.trackClick()
    }

    fun reload() {
        feedViewModel.onAttach(this)
    }

    fun onEvent(event: AccountEvent.ErrorEvent) {
        feedViewModel.reload()
    }

    fun goBack() {
        feedViewModel.onViewModelDestroyed(this)
    }

    interface Navigator :
        BaseHost,
        ViewModelAttachListener,
        ViewModelDestroyListener,
        Reloadable {
        fun onGroup(repository: ItemGroup)
    }
}
