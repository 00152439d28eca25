/*
 * Stand-in for outside code: the Lottie (com.airbnb.android:lottie-compose) composables the app
 * calls under shrunk names: rememberLottieComposition, animateLottieCompositionAsState and
 * LottieAnimation. Lottie is not served here, so nothing is loaded or drawn: the composition is an
 * empty one and the image keeps its place in the layout without content.
 */
package animation

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import artwork.Painter

/** The composition of [source], remembered per source. Plain stand-in: always an empty composition. */
@Composable
fun rememberAnimationValueState(source: AnimationSource): AnimationValueState =
    remember(source) { LoadedComposition(Painter()) }

private class LoadedComposition(override val value: Painter) : AnimationValueState

/**
 * A driver that plays [composition] [iterations] times while [enabled]; its value is the progress.
 */
@Composable
fun rememberAnimatable(composition: Painter, iterations: Int, enabled: Boolean): AnimatableState {
    val driver = remember { AnimationStateKt.createDriver() }
    LaunchedEffect(composition, iterations, enabled) {
        driver.animateWith(
            composition, 1, iterations, enabled, 1f, null, driver.progress, false,
            IterationMode.Immediately, true, false
        )
    }
    return driver
}

/** Draws an animation at a given progress. */
object PainterImages {
    /** Draws [painter] at [progress]. Plain stand-in: the box takes [modifier]'s place and draws nothing. */
    @Composable
    fun ShowPainter(painter: Painter, progress: () -> Float, modifier: Modifier = Modifier) {
        Box(modifier)
    }
}
