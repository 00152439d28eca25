/*
 * View model for a confirm action: confirm notifies the listener and then records a finish-click
 * tracking event.
 */
package app.search5

import androidx.lifecycle.ViewModel
import app.enrolment.tracking.EnrolmentSuccessTracker
import app.model13.RepresenteeType
import app.strings.StringLookup

class ActionViewModel(
    private val listener: ActionListener,
    val callbacks: RepresenteeType,
    val title: String,
) : ViewModel() {
    companion object {
        /**
         * Runs once when the class is initialised, registering it with StringLookup.
         */
        init {
            StringLookup.register(ActionViewModel::class.java, 246)
        }
    }

    fun confirm() {
        listener.onDone()
        EnrolmentSuccessTracker.trackFinishClick()
    }

    interface ActionListener {
        fun onDone()
    }
}
