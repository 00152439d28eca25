/*
 * Supplies a Float tween that waits 500 ms and then runs for 500 ms, so it ends 1000 ms into the
 * segment.
 */
package app.splash

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween

object LongTweenSpec {
    operator fun invoke(
        transition: Transition.Segment<TransitionPhase>
    ): FiniteAnimationSpec<Float> {
        return tween(500, 500)
    }
}
