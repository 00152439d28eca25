/*
 * Reduces a challenge to the head turn it asks for. Left and right turn challenges map to their
 * direction, and every other challenge maps to SUCCESS.
 */
package app.face.overlay

import app.state5.ChallengeModel

enum class HeadTurnResult {
    SUCCESS,
    LEFT,
    RIGHT;

    companion object Companion2 {
        fun toTurnResult(level: ChallengeModel): HeadTurnResult = when (level) {
            ChallengeModel.TURN_HEAD_LEFT -> LEFT
            ChallengeModel.TURN_HEAD_RIGHT -> RIGHT
            else -> SUCCESS
        }
    }
}
