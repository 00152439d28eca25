/*
 * Checks whether a transition segment goes from exactly the given initial state to the given
 * target state.
 */
package transition

import androidx.compose.animation.core.Transition

object TransitionSegments {
    fun matchesSegmentStates(
        segment: Transition.Segment<*>,
        initial: Any?,
        target: Any?
    ): Boolean = initial == segment.initialState && target == segment.targetState
}
