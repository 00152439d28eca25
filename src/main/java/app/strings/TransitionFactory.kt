/*
 * Builds a 250 ms accelerate-decelerate fade that animates only the view with the given id.
 */
package app.strings

import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionSet

object TransitionFactory {
    fun createTransition(targetId: Int): Transition {
        return TransitionSet().apply {
            // With only one child transition, the ordering has no effect unless more are added.
            ordering = TransitionSet.ORDERING_TOGETHER
            duration = 250
            interpolator = android.view.animation.AccelerateDecelerateInterpolator()

            addTransition(Fade().apply {
                addTarget(targetId)
            })
        }
    }
}
