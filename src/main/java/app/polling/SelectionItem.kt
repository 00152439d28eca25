package app.polling

import app.search5.BaseFormController
import app.tracking.registration.RejectedTracker
import app.ui6.ViewModelAttachListener

/**
 * View model for selection items.
 *
 */
class SelectionItem(
    private val listener: Listener,
    val selected: Boolean,
) : BaseFormController() {
    /**
     * Listener for selection view model.
     */
    interface Listener : ViewModelAttachListener

    /**
     * Tracking runs only after onAttach returns, so if the listener throws, no finish click is
     * recorded.
     */
    override fun dismiss() {
        listener.onAttach(this)
        RejectedTracker.trackFinishClick()
    }
}
