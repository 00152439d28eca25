/*
 * Cross-fades from one drawable to another over a fixed number of milliseconds, driven by redraws
 * rather than by a separate animator. start() moves the state from start to running and records
 * the uptime. Each draw() while running works out the elapsed fraction, paints the start drawable
 * (faded out only when reverse is set) and the end drawable with rising alpha, then either
 * invalidates itself for the next frame or finishes by dropping the start drawable and notifying
 * callbacks. Bounds, level, state, tint and color filter go to both children, and the children's
 * invalidation and scheduling requests pass back through this drawable.
 */
package app.crossfade

import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback
import app.scale.ActionButton
import app.size.ImageSource
import app.strings.StringLookup
import kotlin.math.max
import kotlin.math.roundToInt

internal class CrossfadeDrawable(
    start: Drawable?,
    end: Drawable?,
    private val scaleType: ImageSource,
    private val durationMillis: Int,
    private val reverse: Boolean,
    private val allowUnknownSize: Boolean
) : Drawable(), Drawable.Callback, Animatable {

    private var state = STATE_START
    private var startTime = 0L
    private val callbacks = mutableListOf<AnimationCallback>()
    /**
     * Sizes are fixed at construction, so later changes to a child's intrinsic size are not
     * reflected here.
     */
    private val intrinsicWidth = combineSize(start?.intrinsicWidth, end?.intrinsicWidth)
    private val intrinsicHeight = combineSize(start?.intrinsicHeight, end?.intrinsicHeight)

    private var alpha = MAX_ALPHA
    private var startDrawable: Drawable? = start?.mutate()
    private val endDrawable: Drawable? = end?.mutate()

    init {
        // The duration is the divisor in draw(), so zero or negative values are rejected up front.
        require(durationMillis > 0) { StringLookup.lookup(12559) }
        // Registering as the children's callback routes their invalidate and schedule requests
        // through invalidateDrawable, scheduleDrawable and unscheduleDrawable below.
        startDrawable?.callback = this
        endDrawable?.callback = this
    }

    /**
     * With allowUnknownSize off, one unknown side makes the result unknown: 100 and -1 give -1.
     * With it on, the larger wins: 100 and -1 give 100. A null child counts as -1 only in the max,
     * so null and 50 give 50 either way.
     */
    private fun combineSize(start: Int?, end: Int?): Int {
        return if (!allowUnknownSize &&
            (start == UNKNOWN_SIZE || end == UNKNOWN_SIZE)) {
            UNKNOWN_SIZE
        } else {
            max(start ?: UNKNOWN_SIZE, end ?: UNKNOWN_SIZE)
        }
    }

    /**
     * Clearing startDrawable makes later opacity, color filter, tint and bounds calls reach only
     * the end drawable.
     */
    private fun notifyAnimationEnd() {
        state = STATE_END
        startDrawable = null
        callbacks.forEach { it.onAnimationEnd(this) }
    }

    /**
     * Set the drawable's bounds to preserve the aspect ratio from [scaleType] and center its bounds
     * inside of [bounds].
     */
    fun setCenteredBounds(drawable: Drawable, bounds: Rect) {
        // A child without a positive intrinsic size simply fills the given bounds.
        val dw = drawable.intrinsicWidth
        val dh = drawable.intrinsicHeight
        if (dw <= 0 || dh <= 0) {
            drawable.bounds = bounds
            return
        }

        // Scale the drawable first.
        val dwd = dw.toDouble()
        val dhd = dh.toDouble()
        val vwd = bounds.width().toDouble()
        val vhd = bounds.height().toDouble()
        val scale = ActionButton.computeScale(dw, dh, bounds.width(), bounds.height(), scaleType)
        // Example: a 100x50 drawable in 200x200 bounds with a scale of 2 gives xOffset (200-200)/2
        // = 0 and yOffset (200-100)/2 = 50, so it is inset 50 at top and bottom. A scale that
        // overflows the bounds gives negative offsets, and the child extends past them.
        val xOffset = ((vwd - dwd * scale) / 2).roundToInt()
        val yOffset = ((vhd - dhd * scale) / 2).roundToInt()

        // Center the bounds inside of [bounds].
        drawable.setBounds(
            bounds.left + xOffset,
            bounds.top + yOffset,
            bounds.right - xOffset,
            bounds.bottom - yOffset
        )
    }

    override fun draw(canvas: Canvas) {
        when (state) {
            STATE_START -> {
                startDrawable?.run {
                    // Inside run, alpha means the child's property, so the qualified form reads
                    // this drawable's own alpha.
                    alpha = this@CrossfadeDrawable.alpha
                    // Saving and restoring around each child keeps any canvas transform or clip a
                    // child applies from leaking into the next child or the caller.
                    val save = canvas.save()
                    try {
                        draw(canvas)
                    } finally {
                        canvas.restoreToCount(save)
                    }
                }
            }
            STATE_RUNNING -> {
                val now = SystemClock.uptimeMillis()
                // Example: duration 300 and 150 ms elapsed give fraction 0.5. With alpha 255,
                // endAlpha is 127 and startAlpha is 128 when reversing, or stays 255 otherwise.
                val normalized = (now - startTime).toDouble() / durationMillis
                // Clamping caps a late frame at exactly 1 and a clock reading before startTime at
                // 0.
                val fraction = normalized.coerceIn(0.0, 1.0)
                val endAlpha = (alpha * fraction).toInt()
                val startAlpha = if (reverse) alpha - endAlpha else alpha

                // On the last frame only the end drawable is painted, at full alpha.
                if (fraction < 1) {
                    startDrawable?.run {
                        alpha = startAlpha
                        val save = canvas.save()
                        try {
                            draw(canvas)
                        } finally {
                            canvas.restoreToCount(save)
                        }
                    }
                }

                endDrawable?.run {
                    alpha = endAlpha
                    val save = canvas.save()
                    try {
                        draw(canvas)
                    } finally {
                        canvas.restoreToCount(save)
                    }
                }

                // The animation ends only inside draw, so the end state is reached only when a
                // frame is drawn after the duration has passed. Until then each frame requests
                // another.
                if (fraction >= 1) {
                    notifyAnimationEnd()
                } else {
                    invalidateSelf()
                }
            }
            STATE_END -> {
                endDrawable?.run {
                    alpha = this@CrossfadeDrawable.alpha
                    val save = canvas.save()
                    try {
                        draw(canvas)
                    } finally {
                        canvas.restoreToCount(save)
                    }
                }
            }
        }
    }

    override fun getAlpha() = alpha

    /**
     * While running, the end drawable's filter is reported, falling back to the start drawable's
     * filter when the end one has none.
     */
    override fun getColorFilter(): ColorFilter? {
        return when (state) {
            STATE_START -> startDrawable?.colorFilter
            STATE_RUNNING -> endDrawable?.colorFilter ?: startDrawable?.colorFilter
            STATE_END -> endDrawable?.colorFilter
            else -> null
        }
    }

    override fun getIntrinsicHeight() = intrinsicHeight

    override fun getIntrinsicWidth() = intrinsicWidth

    /**
     * While running, both children are visible, so their opacities are merged with resolveOpacity.
     * If neither child exists, the drawable reports itself as transparent.
     */
    override fun getOpacity(): Int {
        val startDrawable = startDrawable
        val endDrawable = endDrawable
        return when (state) {
            STATE_START -> startDrawable?.opacity ?: PixelFormat.TRANSPARENT
            STATE_END -> endDrawable?.opacity ?: PixelFormat.TRANSPARENT
            else -> {
                when {
                    startDrawable != null && endDrawable != null -> {
                        resolveOpacity(startDrawable.opacity, endDrawable.opacity)
                    }
                    startDrawable != null -> startDrawable.opacity
                    endDrawable != null -> endDrawable.opacity
                    else -> PixelFormat.TRANSPARENT
                }
            }
        }
    }

    override fun invalidateDrawable(who: Drawable) = invalidateSelf()

    override fun isRunning() = state == STATE_RUNNING

    override fun onBoundsChange(bounds: Rect) {
        startDrawable?.let {
            setCenteredBounds(it, bounds)
        }
        endDrawable?.let {
            setCenteredBounds(it, bounds)
        }
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        scheduleSelf(what, `when`)
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) = unscheduleSelf(what)

    override fun onLevelChange(level: Int): Boolean {
        var updated = false
        // The child call sits left of || so that both children always receive the level, and
        // updated is true if either one changed.
        updated = (startDrawable?.setLevel(level) ?: false) || updated
        updated = (endDrawable?.setLevel(level) ?: false) || updated
        return updated
    }

    override fun onStateChange(state: IntArray): Boolean {
        var updated = false
        // The same evaluation order as in onLevelChange, so both children always receive the new
        // state.
        updated = (startDrawable?.setState(state) ?: false) || updated
        updated = (endDrawable?.setState(state) ?: false) || updated
        return updated
    }

    override fun setAlpha(alpha: Int) {
        // Only values from 0 to 255 are accepted. The stored alpha scales both children during the
        // fade.
        require(alpha in MIN_ALPHA..MAX_ALPHA) { StringLookup.lookup(12560) + alpha }
        this.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        startDrawable?.colorFilter = colorFilter
        endDrawable?.colorFilter = colorFilter
    }

    override fun setTint(tintColor: Int) {
        startDrawable?.setTint(tintColor)
        endDrawable?.setTint(tintColor)
    }

    override fun setTintList(tint: ColorStateList?) {
        startDrawable?.setTintList(tint)
        endDrawable?.setTintList(tint)
    }

    override fun setTintMode(tintMode: PorterDuff.Mode?) {
        startDrawable?.setTintMode(tintMode)
        endDrawable?.setTintMode(tintMode)
    }

    override fun setTintBlendMode(blendMode: BlendMode?) {
        startDrawable?.setTintBlendMode(blendMode)
        endDrawable?.setTintBlendMode(blendMode)
    }

    /**
     * Animatable children are started on every call. The fade itself starts only from the start
     * state, so calling this while running or after the end does not restart it.
     */
    override fun start() {
        (startDrawable as? Animatable)?.start()
        (endDrawable as? Animatable)?.start()

        if (state != STATE_START) return
        state = STATE_RUNNING
        startTime = SystemClock.uptimeMillis()
        callbacks.forEach { it.onAnimationStart(this) }
        invalidateSelf()
    }

    /**
     * Stopping jumps straight to the end state rather than back to the start, so afterwards only
     * the end drawable is drawn and start() no longer runs the fade.
     */
    override fun stop() {
        (startDrawable as? Animatable)?.stop()
        (endDrawable as? Animatable)?.stop()

        if (state != STATE_END) {
            notifyAnimationEnd()
        }
    }

    companion object {
        private const val UNKNOWN_SIZE = -1
        private const val MIN_ALPHA = 0
        private const val MAX_ALPHA = 255

        private const val STATE_START = 0
        private const val STATE_RUNNING = 1
        private const val STATE_END = 2
    }
}
