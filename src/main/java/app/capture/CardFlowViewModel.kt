/*
 * Forwards user actions to the host. onClose attaches this model and records a continue click, and
 * onConfirm reports this model as destroyed.
 */
package app.capture

import androidx.lifecycle.ViewModel
import jointaccount.ExplanationAnalytics
import app.consent.CacheRecord
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener

class CardFlowViewModel(
    private val host: Host,
    val cardRequest: CacheRecord.ActionUiState,
) : ViewModel() {

  fun onClose() {
    host.onAttach(this)
    ExplanationAnalytics.trackContinueClick()
  }

  fun onConfirm() {
    host.onViewModelDestroyed(this)
  }

  interface Host : ViewModelAttachListener, ViewModelDestroyListener
}
