/*
 * Animates a view's scale either back to 1.0 over 300 ms with ease-in-out, or slowly up to 1.05
 * over 3.5 s linearly; the object only forwards to the top-level functions.
 */
package app.anim

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator

fun resetScale(view: View) {
    // Cancelling first stops an in-flight zoom from running on against the new target.
    view.animate().cancel()
    view.animate()
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(300)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .start()
}

fun startSlowZoom(view: View) {
    view.animate().cancel()
    view.animate()
        .scaleX(1.05f)
        .scaleY(1.05f)
        .setDuration(3500) // Slow linear zoom over time
        .setInterpolator(LinearInterpolator())
        .start()
}

/** Callers reach the functions of this file through [AnimationUtils2]. */
object AnimationUtils2 {
    fun resetScale(view: View) = app.anim.resetScale(view = view)

    fun startSlowZoom(view: View) = app.anim.startSlowZoom(view = view)
}
