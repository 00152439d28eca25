/*
 * Lays out children at the content width (sizeDp_428), centred horizontally, once the incoming max
 * width reaches sizeDp_600. Below that width, children get the parent's constraints unchanged and
 * are placed at the top-left corner. The layout takes the full max width and height of its
 * constraints.
 */
package app.layout2

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import app.ui.theme.AppDimensions

// On wide screens children are measured at the content width and centered horizontally.
object ResponsiveMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Both sides are compared in pixels, so the breakpoint follows screen density.
        val largeScreen = constraints.maxWidth >= AppDimensions.sizeDp_600.roundToPx()
        val placeables = measurables.map { measurable ->
            if (largeScreen) {
                val contentWidth = AppDimensions.sizeDp_428.roundToPx()
                // minWidth is capped at the content width so it never exceeds maxWidth, which
                // Constraints requires.
                measurable.measure(
                    constraints.copy(
                        minWidth = minOf(constraints.minWidth, AppDimensions.sizeDp_428.roundToPx()),
                        maxWidth = contentWidth
                    )
                )
            } else {
                measurable.measure(constraints)
            }
        }

        return layout(constraints.maxWidth, constraints.maxHeight) {
            placeables.forEach { placeable ->
                if (largeScreen) {
                    // Example: with maxWidth 1600 px and a content width of 1200 px, x is 200.
                    // Every child gets this x and y 0, so children overlap.
                    val centeredX = (constraints.maxWidth - AppDimensions.sizeDp_428.roundToPx()) / 2
                    placeable.placeRelative(centeredX, 0)
                } else {
                    placeable.placeRelative(0, 0)
                }
            }
        }
    }
}
