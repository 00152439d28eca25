/*
 * Bundles four optional factories that, given an AnimatedContentTransitionScope, build the enter
 * and exit animations for content; the preset objects fill them with 200 ms tweens, and Custom
 * takes any four lambdas as given. In each slide preset the enter and exit pair moves one way and
 * the target pair moves the opposite way. A null slot means no transition is supplied for that
 * role.
 */
package app.backpress

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

/** Defines how content transitions in and out. */
sealed class ContentTransitions(
    val enter: ((AnimatedContentTransitionScope<*>) -> EnterTransition)?,
    val exit: ((AnimatedContentTransitionScope<*>) -> ExitTransition)?,

    val targetEnter: ((AnimatedContentTransitionScope<*>) -> EnterTransition)?,
    val targetExit: ((AnimatedContentTransitionScope<*>) -> ExitTransition)?,
) {

    /**
     * Enter and exit both slide toward the left, so content moves from right to left; the target
     * pair slides right, which reverses the motion. Each slide lasts 200 ms.
     */
    object SlideHorizontal :
        ContentTransitions(
            enter = {
                it.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(200))
            },
            exit = {
                it.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(200))
            },
            targetEnter = {
                it.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(200))
            },
            targetExit = {
                it.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(200))
            },
        )

    /**
     * Same pattern on the vertical axis: enter and exit move content upward, and the target pair
     * moves it downward, each over 200 ms.
     */
    object SlideVertical :
        ContentTransitions(
            enter = {
                it.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up, animationSpec = tween(200))
            },
            exit = {
                it.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Up, animationSpec = tween(200))
            },
            targetEnter = {
                it.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Down, animationSpec = tween(200))
            },
            targetExit = {
                it.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down, animationSpec = tween(200))
            },
        )

    /**
     * All four roles use the same 200 ms fade, so both directions look alike; unlike the slide
     * presets, these lambdas ignore the scope argument.
     */
    object Fade2 :
        ContentTransitions(
            enter = { fadeIn(animationSpec = tween(200)) },
            exit = { fadeOut(animationSpec = tween(200)) },
            targetEnter = { fadeIn(animationSpec = tween(200)) },
            targetExit = { fadeOut(animationSpec = tween(200)) },
        )

    /** Only the enter and target-exit transitions are set; the others are left null. */
    object PartialSlide :
        ContentTransitions(
            enter = {
                it.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(200))
            },
            exit = null,
            targetEnter = null,
            targetExit = {
                it.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(200))
            },
        )

    /**
     * Passes the four lambdas straight to the base class unchanged, and any of them may be null,
     * as in PartialSlide.
     */
    class Custom(
        enter: ((AnimatedContentTransitionScope<*>) -> EnterTransition)?,
        exit: ((AnimatedContentTransitionScope<*>) -> ExitTransition)?,
        targetEnter: ((AnimatedContentTransitionScope<*>) -> EnterTransition)?,
        targetExit: ((AnimatedContentTransitionScope<*>) -> ExitTransition)?
    ) : ContentTransitions(
        enter = enter,
        exit = exit,
        targetEnter = targetEnter,
        targetExit = targetExit
    )
}
