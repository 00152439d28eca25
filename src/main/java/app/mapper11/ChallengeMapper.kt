/*
 * Maps each SDK face challenge to the state-layer challenge of the same name, with no fallback
 * branch.
 */
package app.mapper11

import app.sdk.faces.Challenge
import app.state5.ChallengeModel

object ChallengeMapper {
    fun toChallenge(challenge: Challenge): ChallengeModel =
        when (challenge) {
            Challenge.SELFIE -> ChallengeModel.SELFIE
            Challenge.TURN_HEAD_LEFT -> ChallengeModel.TURN_HEAD_LEFT
            Challenge.TURN_HEAD_RIGHT -> ChallengeModel.TURN_HEAD_RIGHT
        }
}
