package app.profile

import androidx.lifecycle.ViewModel
import app.domain.Detail

/**
 * View model of the investor-profile step of the fund buy flow; its [navigator] is the flow host
 * (FundFlowFragment builds it with the flow's [name]).
 */
class ProfileViewModel(
    private val navigator: Navigator,
    val name: String,
) : ViewModel() {

    /** The flow host's side of the profile step, as FundFlowFragment implements it. */
    interface Navigator {
        /** Starts the flow again from an inactive state. */
        fun onRetry()

        /** A [detail] was chosen; a detail without an edition is ignored. */
        fun onSelectionMade(detail: Detail)

        /** The terms were accepted; the flow goes on to the summary. */
        fun onTermsAccepted()

        /** Closes the whole flow. */
        fun onClose()

        /** Opens the questionnaire. */
        fun onStartQuestionnaire()

        /** Opens the terms. */
        fun onShowTerms()

        /** The step failed with the message [message]. */
        fun onError(message: Int)
    }
}
