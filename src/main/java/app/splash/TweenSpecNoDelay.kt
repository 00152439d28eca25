/*
 * Supplies a Float tween that starts at once and runs for 500 ms.
 */
package app.splash

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween

object TweenSpecNoDelay {
    operator fun invoke(
        transition: Transition.Segment<TransitionPhase>
    ): FiniteAnimationSpec<Float> {
        return tween(500, 0)
    }
}
