/*
 * Exposes a settings state flow built by retryingFlow from the repository's settings flow, and
 * calls restart on the same RetryState each time refreshEvents emits. Each emitted content is
 * shown through the view's showItem and stored in currentItem, which the next build passes to
 * catchAndStart with the retry request. The other handlers forward user actions straight to
 * FeedView methods.
 */
package shortcuts

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config3.AccountInfo
import app.result.Result2
import app.feed2.Content
import flows.catchAndStart
import footer.Footer
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import app.profile.ProfileSnapshot
import app.request3.RetryState
import app.settings5.SettingsStateBuilder
import app.strings.StringLookup

class FeedViewModel(
    private val view: FeedView,
    context: Context,
    accountInfo: AccountInfo,
    refreshEvents: SharedFlow<Unit>,
    private val savedState: SavedStateHandle,
    private val repository: SettingsStateBuilder =
        SettingsStateBuilder(context, accountInfo)
) : ViewModel() {
    private val refreshTrigger = RetryState()
    private var currentItem: Content? = null

    /**
     * With WhileSubscribed and no timeout, the upstream stops when the last collector leaves and
     * rebuilds on the next one. The state starts as an empty Success until content arrives.
     */
    val state: StateFlow<Result2> =
        RetryState.retryingFlow(refreshTrigger) { request ->
            repository
                .buildSettingsFlow()
                .onEach { content ->
                    view.showItem(content.header)
                    // currentItem is read when the retryingFlow lambda runs, so catchAndStart
                    // receives the content from the previous run, or null before any content has
                    // arrived.
                    currentItem = content
                }
                .catchAndStart(currentItem, request)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = Result2.Success()
        )

    init {
        // refreshEvents is collected for the whole lifetime of viewModelScope, independent of
        // whether anyone collects state.
        refreshEvents
            .onEach { refreshTrigger.restart() }
            .launchIn(viewModelScope)
    }

    fun onRefreshRequested() {
        view.showError()
    }

    fun onPrimaryAction() {
        view.showEmpty()
    }

    fun onSecondaryAction() {
        view.showDetails()
    }

    fun onTertiaryAction() {
        view.refresh()
    }

    /**
     * This returns null when the latest state value is not a Content or its footer is null.
     * Otherwise it returns the Unit from openDetail.
     */
    fun openCurrentItem(): Unit? =
        (state.value.value as? Content)?.footer?.let(view::openDetail)

    fun onBackRequested() {
        view.navigateBack()
    }

    fun onHelpRequested() {
        view.hideKeyboard()
    }

    fun onSettingsRequested() {
        view.showSettings()
    }

    fun onCloseRequested() {
        view.close()
    }

    companion object {
        init {
            // This runs once, when the class is first initialized.
            StringLookup.register(FeedViewModel::class.java, 465)
        }
    }

    interface FeedView {
        fun showItem(model: ProfileSnapshot)
        fun showError()
        fun showEmpty()
        fun refresh()
        fun showDetails()
        fun openDetail(footer: Footer)
        fun navigateBack()
        fun hideKeyboard()
        fun close()
        fun showSettings()
    }
}
