/*
 * Supplies a Dp tween that starts after 150 ms and runs for 350 ms, finishing 500 ms into the
 * segment.
 */
package app.splash

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.Dp

object TweenSpecDelay150 {
    operator fun invoke(
        transition: Transition.Segment<TransitionPhase>
    ): FiniteAnimationSpec<Dp> {
        return tween(350, 150)
    }
}
