package app.polling

import androidx.lifecycle.ViewModel
import app.strings.StringLookup
import app.tracking.registration.SuccessTracker
import app.ui6.ViewModelAttachListener

/**
 * ViewModel for a selection, responsible for handling
 * actions from UI.
 */
class SelectionViewModel(
    private val listener: Listener,
    val selected: Boolean,
) : ViewModel() {
    /**
     * Listener for selection view model.
     */
    interface Listener : ViewModelAttachListener

    /**
     * The listener is notified first, and the success tracker records the finish click only if
     * onAttach returns normally.
     */
    fun dismiss() {
        listener.onAttach(this)
        SuccessTracker.trackFinishClick()
    }

    companion object {
        const val DEFAULT_MODE = 0

        /**
         * This runs once, when the companion is first initialised, so the registration is in place
         * before anything in it is used.
         */
        init {
            StringLookup.register(SelectionViewModel::class.java, 552)
        }
    }

}
