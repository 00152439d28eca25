/*
 * Drives the visual properties of a face-liveness overlay over time. Six Animatable values start
 * from the constructor arguments and move toward fixed theme colors and numeric targets. Callers
 * start the entry sequence with startAnimation, passing a scope that owns its coroutines, and can
 * recolor later with the suspend methods. The read-only getters return each property's current
 * value for drawing. Calling animateTo on a property that is already animating cancels that
 * property's earlier animation.
 */
package app.face.overlay

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppDimensions
import app.ui.theme.ThemeColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LivenessOverlayAnimation(
    private val initialColor: Color = whiteColor,
    secondaryColor: Color = highlightColor,
    alpha: Float = 0f,
    size: Float = 1f,
    rotation: Float = 0f,
    offset: Float = 0f
) {
    private val sizeAnimatable = Animatable(size)
    private val colorAnimatable = Animatable(initialColor)
    private val offsetAnimatable = Animatable(offset)
    private val alphaAnimatable = Animatable(alpha)
    private val secondaryColorAnimatable = Animatable(secondaryColor)
    private val rotationAnimatable = Animatable(rotation)

    val color get() = colorAnimatable.value
    val size get() = sizeAnimatable.value
    val secondaryColor get() = secondaryColorAnimatable.value
    val alpha get() = alphaAnimatable.value
    val rotation get() = rotationAnimatable.value
    val offset get() = offsetAnimatable.value

    /**
     * Suspends for about 100 ms while the main color returns to the constructor's initial color,
     * for example after animateToDimColor.
     */
    suspend fun animateToColor() {
        colorAnimatable.animateTo(initialColor, tween(durationMillis = 100))
    }

    /**
     * The two launched coroutines run in parallel. Within each one, the steps run in turn because
     * animateTo suspends until it finishes, so the first sequence lasts about 100+300+700+100 =
     * 1200 ms and the second about 1000+400 = 1400 ms.
     */
    fun startAnimation(scope: CoroutineScope) {
        // Color + Alpha + Size animation.
        scope.launch {
            colorAnimatable.animateTo(targetValue = highlightColor, tween(durationMillis = 100))
            alphaAnimatable.animateTo(targetValue = 1f, tween(durationMillis = 300))
            sizeAnimatable.animateTo(targetValue = 0f, tween(durationMillis = 600, delayMillis = 100))

            secondaryColorAnimatable.animateTo(targetValue = whiteColor, animationSpec = tween(durationMillis = 100))
        }

        // Offset + Rotation animation
        scope.launch {
            rotationAnimatable.animateTo(targetValue = defaultSize.value, animationSpec = tween(durationMillis = 400, delayMillis = 600))
            offsetAnimatable.animateTo(targetValue = 1f, animationSpec = tween(durationMillis = 400))
        }
    }

    suspend fun animateToDimColor() =
        colorAnimatable.animateTo(targetValue = dimColor, tween(durationMillis = 100))

    /**
     * With persist false, the secondary color flashes to the highlight and returns to white after
     * a 600 ms pause, about 800 ms in all. With persist true, it stays highlighted.
     */
    suspend fun animateSecondaryColor(
        persist: Boolean
    ) {
        secondaryColorAnimatable.animateTo(targetValue = highlightColor, animationSpec = tween(durationMillis = 100))
        if (!persist) {
            secondaryColorAnimatable.animateTo(targetValue = whiteColor, animationSpec = tween(durationMillis = 100, delayMillis = 600))
        }
    }

    companion object {
        private val whiteColor = Color.White
        private val dimColor = ThemeColors.errorColor
        private val highlightColor = ThemeColors.primaryColor
        private val defaultSize = AppDimensions.sizeDp64

        /** The height, in dp, that the head-turn button rises by; the face image sits above it. */
        fun bottomInset(): Float = defaultSize.value
    }
}
