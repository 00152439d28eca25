package app.strings

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView that only uses item animations when [isReducedMotionEnabled] is false
 * and the animation scale is not 0.
 */
internal class AnimatedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs) {

    /**
     * Both values are read during init, so later changes to the setting are not picked up by this
     * view.
     */
    private val enabledLazy = lazy(ContextCheck(this))
    private val scaleLazy = lazy(GlobalFloatSetting(this))

    init {
        // Decided once at construction. A null itemAnimator turns off item change animations.
        if (shouldAnimate()) {
            itemAnimator = DefaultItemAnimator()
        } else {
            itemAnimator = null
        }
    }
    /**
     * Determines whether item animations should be used
     */
    private fun shouldAnimate(): Boolean {
        // Reduced motion is checked first, so the scale is read only when reduced motion is off.
        return !isReducedMotionEnabled() && getScale() != 0F
    }

    private fun isReducedMotionEnabled(): Boolean {
        return enabledLazy.value
    }

    private fun getScale(): Float = scaleLazy.value
}
