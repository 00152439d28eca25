/*
 * Maps each ChallengeModel to the string resource ID of its step label.
 */
package app.face.overlay

import app.state5.ChallengeModel
import app.strings.StringIds2

object LivenessStepLabels {
    /**
     * Maps a [ChallengeModel] to its resource ID.
     */
    fun getStepLabelRes(challenge: ChallengeModel): Int {
        // With no else branch, the compiler requires these three cases to cover every
        // ChallengeModel value.
        return when (challenge) {
            ChallengeModel.SELFIE -> StringIds2.selfieStepLabel
            ChallengeModel.TURN_HEAD_LEFT -> StringIds2.turnHeadLeftStepLabel
            ChallengeModel.TURN_HEAD_RIGHT -> StringIds2.turnHeadRightStepLabel
        }
    }
}
