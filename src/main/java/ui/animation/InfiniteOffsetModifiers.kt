/*
 * Moves content up and down forever by driving a Dp value with an infinite transition and applying
 * it as a graphics-layer vertical translation in pixels. Each cycle restarts, and the first one
 * can be delayed by startOffsetMillis.
 */
package ui.animation

import app.strings.StringLookup
import app.ui.theme.AppDimensions
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Repeatedly shifts the content vertically, driven by [animationSpec].
 */
fun Modifier.infiniteOffset(
    amplitude: Dp = AppDimensions.sizeDp12,
    startOffsetMillis: Int = 0,
    animationSpec: DurationBasedAnimationSpec<Dp> = keyframes {
        // Each 1200 ms cycle holds still until 300 ms, reaches -amplitude (upward) at 600 ms, is
        // back at rest by 900 ms, then holds.
        durationMillis = 1200
        delayMillis = 0
        AppDimensions.sizeDp0 at 0 using FastOutSlowInEasing
        AppDimensions.sizeDp0 at 300 using FastOutSlowInEasing
        -amplitude at 600 using FastOutSlowInEasing
        AppDimensions.sizeDp0 at 900 using LinearOutSlowInEasing
        AppDimensions.sizeDp0 at durationMillis using LinearOutSlowInEasing
    }
): Modifier = composed {
    val transition = rememberInfiniteTransition(label = StringLookup.lookup(19357))
    // The default keyframes set values at 0 and durationMillis, so those values are used instead
    // of the start and target given here.
    val value by transition.animateValue(
        AppDimensions.sizeDp0,
        (-amplitude) / 2,
        Dp.VectorConverter,
        infiniteRepeatable(
            animation = animationSpec,
            repeatMode = RepeatMode.Restart,
            initialStartOffset = StartOffset(startOffsetMillis)
        ),
        label = StringLookup.lookup(19358)
    )
    // Translating in the graphics layer leaves layout size and position unchanged.
    this.then(
        Modifier.graphicsLayer(
            translationY = with(LocalDensity.current) { value.toPx() }
        )
    )
}
