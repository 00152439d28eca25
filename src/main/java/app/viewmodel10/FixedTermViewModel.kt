/*
 * Screen model that watches a FormField's text and its change flow. The init block collects
 * textState in viewModelScope through AccountNumberCollector, which puts the field into its busy
 * state on 11-character text. uiState exposes the field's changes to the view as a StateFlow.
 * onContinue and onCancel forward to the view's attach and destroy callbacks.
 */
package app.viewmodel10

import androidx.lifecycle.viewModelScope
import app.consent.CacheRecord
import app.dialog5.RedirectUriBuilder
import app.form4.FormField
import app.onboarding.taxinfo.UsTinEntryTracker
import app.screen.BaseScreen
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class FixedTermViewModel(
    override val view: FixedTermView,
    val navigator: CacheRecord.ActionUiState,
    val repository: FormField,
    redirectUriBuilder: RedirectUriBuilder,
) : BaseScreen(view, redirectUriBuilder) {

    init {
        // The collection lasts until viewModelScope is cancelled.
        viewModelScope.launch {
            repository.textState.collect(AccountNumberCollector())
        }
    }

    /**
     * Starts as false, and upstream is collected only while uiState has subscribers.
     */
    val uiState: StateFlow<Boolean> = repository.changes
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    override val screenName: String = StringLookup.lookup(5983)

    override fun onStart() {
        UsTinEntryTracker.trackInfoClicked()
    }

    fun onContinue() {
        // The view callback runs before the continue click is tracked.
        view.onAttach(this)
        UsTinEntryTracker.trackContinueClicked()
    }

    fun onCancel() {
        view.onViewModelDestroyed(this)
    }

    inner class AccountNumberCollector : FlowCollector<String?> {

        override suspend fun emit(value: String?) {
            // Null, 10 or 12 characters do nothing, and each emitted 11-character value calls
            // setBusyState again.
            val characterIndex = 11

            // React only once the value has exactly 11 characters
            if (value != null && value.length == characterIndex) {
                repository.setBusyState()
            }
        }
    }

    /**
     * Interface for view - presenter callbacks
     */
    interface FixedTermView : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener

    companion object {
        const val VERSION = 0

        init {
            StringLookup.lookup(FixedTermViewModel::class.java, 416)
        }
    }
}
