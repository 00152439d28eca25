/*
 * Forwards the form's action to the done listener and then records a finish-click tracking event;
 * the role is only stored and exposed.
 */
package app.search5

import app.enrolment.tracking.EnrolmentRejectedTracker
import app.model13.RepresenteeType

class ProfileFormPresenter(
    private val viewModel: DoneListener,
    val role: RepresenteeType,
) : BaseFormController() {

    interface DoneListener {
        fun onDone()
    }

    override fun onAction() {
        viewModel.onDone()
        EnrolmentRejectedTracker.trackFinishClick()
    }
}
