/*
 * Holds one colour and several float animation channels that drawing code reads through the get
 * functions to render an overlay and a ring. Most actions take a CoroutineScope and launch their
 * own coroutines, so they return at once while the values move. fadeToColor, fadeToPressed and
 * restoreInitial instead suspend until their change is done. Each channel runs on its own, and a
 * new animateTo or snapTo on a channel cancels whatever was running on that same channel.
 */
package app.valvono.ui

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.Color
import app.ui.theme.ThemeColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The constructor parameters set each channel's start value; baseColor, initialScale and
 * initialAlpha are also kept so fadeToColor and restoreInitial can return to them later.
 */
class PulseEffect(
    private val baseColor: Color = defaultColor,
    private val initialScale: Float = 0F,
    private val initialAlpha: Float = 1F,
    // Additional initial animation values.
    tintValue: Float = 1f,
    sizeValue: Float = 0f,
    angleValue: Float = 0f,
    ringValue: Float = 0f,
    ringScaleValue: Float = 1f,
    offsetValue: Float = 1f,
    widthValue: Float = 1f
) {
    /**
     * colorAnim is the Color Animatable, which blends between colours; all the other channels
     * animate plain floats.
     */
    private val colorAnim = Animatable(baseColor)
    private val scaleAnim = Animatable(initialScale)
    private val alphaAnim = Animatable(initialAlpha)

    private val tintAnim = Animatable(tintValue)
    private val sizeAnim = Animatable(sizeValue)
    private val angleAnim = Animatable(angleValue)
    private val ringAnim = Animatable(ringValue)
    private val ringScaleAnim = Animatable(ringScaleValue)
    private val offsetAnim = Animatable(offsetValue)
    private val widthAnim = Animatable(widthValue)

    /**
     * pressedColor is the target of fadeToPressed and hoverColor the target of fadeOut; only
     * hoverColor can be read from outside the class.
     */
    companion object {
        private val defaultColor = Color.White
        private val pressedColor = ThemeColors.errorColor
        val hoverColor = ThemeColors.primaryColor
    }

    /**
     * Each getter returns the channel's current value, which is Compose state, so code that reads
     * it while composing or drawing is updated as the value moves.
     */
    fun getColorAnim() = colorAnim.value
    fun getRingAnim() = ringAnim.value
    fun getAngleAnim() = angleAnim.value
    fun getRingScaleAnim() = ringScaleAnim.value

    // Snaps the width to zero.
    fun hideAlpha(scope: CoroutineScope) {
        scope.launch {
            widthAnim.snapTo(0F)
        }
    }

    // Snaps the offset back to one.
    fun showScale(scope: CoroutineScope) {
        scope.launch {
            offsetAnim.snapTo(1F)
        }
    }

    /**
     * Both snaps happen in order inside the caller's coroutine, and each one stops any fade or
     * scale animation still running from fadeOut.
     */
    suspend fun restoreInitial() {
        alphaAnim.snapTo(initialAlpha)
        scaleAnim.snapTo(initialScale)
    }

    // Create front overlay
    fun expand(scope: CoroutineScope) {
        // The two coroutines run side by side for the same 800 ms, so size reaches 125 just as
        // tint reaches 0.18.
        with(scope) {
            launch {
                sizeAnim.animateTo(
                    targetValue = 125f,
                    animationSpec = tween(
                        durationMillis = 800
                    )
                )
            }
            launch {
                tintAnim.animateTo(
                    targetValue = 0.18F,
                    animationSpec = tween(
                        durationMillis = 800
                    )
                )
            }
        }
    }

    // Animate ring
    fun pulse(scope: CoroutineScope) {
        with(scope) {
            launch {
                // Resetting ring to 0 and ring scale to 1 first makes every call start from the
                // same point. This also stops a running wobble. Ring scale then goes 1 → 0.6 → 1
                // in two 400 ms steps, 800 ms in all.
                ringAnim.snapTo(0f)
                ringScaleAnim.snapTo(1f)
                ringScaleAnim.animateTo(
                    targetValue = 0.6f,
                    animationSpec = tween(durationMillis = 400, easing = LinearEasing)
                )
                ringScaleAnim.animateTo(
                    targetValue = 1f,
                    animationSpec = tween(durationMillis = 400, easing = LinearEasing)
                )
            }
            launch {
                // Angle is not reset, so it runs from its current value to 180 over the same 800
                // ms. Once it has reached 180, later calls leave it there.
                angleAnim.animateTo(
                    targetValue = 180f,
                    animationSpec = tween(durationMillis = 800, delayMillis = 0, easing = LinearEasing)
                )
            }
        }
    }

    // Set Base Color
    suspend fun fadeToColor() {
        colorAnim.animateTo(
            targetValue = baseColor,
            animationSpec = tween(
                durationMillis = 50
            )
        )
    }

    // Fade out front overlay
    fun fadeOut(scope: CoroutineScope) {
        with(scope) {
            launch {
                // Inside this coroutine the steps run in order: 50 ms to hoverColor, then 150 ms
                // of alpha down to 0. The scale coroutine runs 300 ms at the same time, so it ends
                // last.
                colorAnim.animateTo(
                    targetValue = hoverColor,
                    animationSpec = tween(
                        durationMillis = 50
                    )
                )
                alphaAnim.animateTo(
                    targetValue = 0F,
                    animationSpec = tween(
                        durationMillis = 150
                    )
                )
            }
            launch {
                scaleAnim.animateTo(
                    targetValue = 1F,
                    animationSpec = tween(
                        durationMillis = 300
                    )
                )
            }
        }
    }

    // Wobble ring
    fun wobble(scope: CoroutineScope) {
        // wobble raises the ring value to 6 over 500 ms.
        scope.launch {
            ringAnim.animateTo(
                targetValue = 6f,
                animationSpec = tween(
                    durationMillis = 500
                )
            )
        }
    }

    // Set Modified Color
    suspend fun fadeToPressed() =
        colorAnim.animateTo(
            targetValue = pressedColor,
            animationSpec = tween(
                durationMillis = 50
            )
        )

    // Collapse overlay
    fun collapse(scope: CoroutineScope) {
        with(scope) {
            // Offset falls linearly to 0 in 200 ms; showScale snaps it back to 1.
            launch {
                offsetAnim.animateTo(
                    targetValue = 0f,
                    animationSpec = tween(
                        durationMillis = 200,
                        easing = LinearEasing
                    )
                )
            }
        }
    }

    // Restores the width to one.
    fun restoreAlpha(scope: CoroutineScope) {
        // Width returns to 1 over 200 ms after hideAlpha has snapped it to 0.
        scope.launch {
            widthAnim.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = 200
                )
            )
        }
    }

    fun getAlphaAnim() = alphaAnim.value
    fun getScaleAnim() = scaleAnim.value
    fun getTintAnim() = tintAnim.value
    fun getSizeAnim() = sizeAnim.value
    fun getOffsetAnim() = offsetAnim.value
    fun getWidthAnim() = widthAnim.value
}

/**
 * The pulse animation state, under the name the frame drawing code takes it by.
 */
typealias SectionHeader = PulseEffect
