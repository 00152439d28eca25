/*
 * Builds the enter and exit transform for Boolean-keyed AnimatedContent. New content scales up
 * from 0.6 while fading in, and old content scales down to 0.6 while fading out. The private
 * constructor makes the companion instance the only object.
 */
package app.ui.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.togetherWith
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut

class ScaleFadeTransition private constructor() : (AnimatedContentTransitionScope<Boolean>) -> ContentTransform {

    override fun invoke(scope: AnimatedContentTransitionScope<Boolean>): ContentTransform {
        // `using` is a member of the transition scope
        return with(scope) {
            // Every part uses the shared animationSpec, so all scale and fade animations run on
            // the same timing.
            scaleIn(animationSpec, initialScale = 0.6f) + fadeIn(animationSpec) togetherWith
                scaleOut(animationSpec, targetScale = 0.6f) + fadeOut(animationSpec) using
                // clip = false lets content draw outside its bounds while the size animates.
                SizeTransform(clip = false)
        }
    }

    companion object {
        val instance = ScaleFadeTransition()
    }
}
