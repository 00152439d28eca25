package app.layout2

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme

object LayoutComponents {
    @Composable
    fun ResponsiveContainer(
        modifier: Modifier = Modifier,
        content: @Composable () -> Unit,
    ) {
        // ResponsiveMeasurePolicy limits and centers the children when the width given to this
        // layout is wide.
        Layout(
            modifier = modifier,
            measurePolicy = ResponsiveMeasurePolicy,
            content = content,
        )
    }

    /**
     * composed reads the density and configuration in the composition of each element that uses
     * this modifier.
     */
    fun Modifier.responsiveWidth(): Modifier = composed {
        val density = LocalDensity.current
        // Uses the screen width from the configuration, not the parent's constraints, so every use
        // site on one screen takes the same branch.
        val widthPx = with(density) { LocalConfiguration.current.screenWidthDp.dp.roundToPx() }
        val breakpointPx = with(density) { AppDimensions.sizeDp_600.roundToPx() }
        if (widthPx >= breakpointPx) {
            Modifier.requiredWidthIn(
                max = AppDimensions.sizeDp_428
            )
        } else {
            this
        }
    }

    /** [responsiveWidth] applied to [baseModifier], for callers that pass the modifier in. */
    @JvmName("responsiveWidthOf")
    fun responsiveWidth(baseModifier: Modifier): Modifier = baseModifier.responsiveWidth()

    /** The same layout as [ResponsiveContainer]. */
    @Composable
    fun Container(
        modifier: Modifier = Modifier,
        content: @Composable () -> Unit,
    ) = ResponsiveContainer(modifier = modifier, content = content)
}

/** [LayoutComponents.ResponsiveContainer], for callers that import it from this package. */
@Composable
fun ResponsiveContainer(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) = LayoutComponents.ResponsiveContainer(modifier = modifier, content = content)

/** [LayoutComponents.responsiveWidth], for callers that import it from this package. */
fun Modifier.responsiveWidth(): Modifier = with(LayoutComponents) { this@responsiveWidth.responsiveWidth() }

/** Pads the content by the navigation bar's insets, so it is not drawn beneath the bar. */
fun Modifier.navigationBarInsetPadding(): Modifier = this.navigationBarsPadding()

/** One line of [text] in the body style, centred, as a list with no rows shows its title. */
@Composable
fun text(text: String, modifier: Modifier = Modifier) =
    Text(text = text, modifier = modifier, style = AppTheme.typography.bodyLarge, textAlign = TextAlign.Center)
