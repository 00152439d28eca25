/*
 * Supplies a Float tween for a transition segment that waits 100 ms and then runs for 400 ms.
 */
package app.splash

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween

object DelayedTweenSpec {
    operator fun invoke(
        transition: Transition.Segment<TransitionPhase>
    ): FiniteAnimationSpec<Float> {
        return tween(400, 100)
    }
}
