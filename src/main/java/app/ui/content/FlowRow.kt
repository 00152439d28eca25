/*
 * Lays children out left to right, wrapping to a new row when the next child would pass the
 * maximum width, with fixed gaps between items and between rows. One measure policy measures each
 * child against the parent's constraints, moves a running cursor while tracking the current row's
 * height, and records each child's offset. It then sizes the layout to the full max width and the
 * bottom of the lowest child before placing the children.
 */
package app.ui.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import app.ui.theme.AppDimensions

@Composable
fun FlowRow(
    modifier: Modifier = Modifier,
    horizontalSpacing: Dp = AppDimensions.sizeDp8,
    verticalSpacing: Dp = AppDimensions.sizeDp8,
    content: @Composable () -> Unit
) {
    // Keyed on both spacings, so the policy is rebuilt only when a gap changes; the dp to px
    // conversion happens inside measure, using that scope's density.
    val measurePolicy = remember(horizontalSpacing, verticalSpacing) {
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                // Despite its name this is the cursor for the next item: x is the offset within
                // the row and y is the row's top.
                var yPosition = IntOffset.Zero
                var rowHeight = 0
                val placeables = measurables.map { measurable ->
                    val placeable = measurable.measure(constraints)
                    // Wrap to the next row when the item would overflow the available width
                    yPosition = if ((yPosition.x + placeable.width) > constraints.maxWidth) {
                        // Example with maxWidth 100 and 8 px gaps: widths 60 then 50 place the
                        // first item at (0,0) and move x to 68; since 68 + 50 exceeds 100, the
                        // second item goes to (0, first height + 8).
                        yPosition.copy(x = 0, y = yPosition.y + rowHeight + verticalSpacing.toPx().toInt())
                            .also { rowHeight = 0 }
                    } else {
                        yPosition
                    }
                    // Captured before the cursor advances, so this is where the child is drawn.
                    val position = yPosition
                    // The tallest item so far decides how far down the next wrapped row starts.
                    rowHeight = maxOf(rowHeight, placeable.height)
                    // A full-width item takes its own row; otherwise advance horizontally
                    yPosition = if (placeable.width >= constraints.maxWidth) {
                        // x stays unchanged here, because such an item only reaches this point at
                        // x 0; at any larger x its width would already have caused the wrap above.
                        yPosition.copy(y = yPosition.y + placeable.height + verticalSpacing.toPx().toInt())
                            .also { rowHeight = 0 }
                    } else {
                        yPosition.copy(x = yPosition.x + placeable.width + horizontalSpacing.toPx().toInt())
                    }
                    placeable to position
                }

                // The height reaches the bottom of the lowest item. With no children it is 0.
                val totalHeight = placeables.maxOfOrNull { (placeable, position) ->
                    placeable.height + position.y
                } ?: 0
                // Width is always constraints.maxWidth, whatever the content; placeRelative
                // mirrors x in right-to-left layouts.
                return layout(constraints.maxWidth, totalHeight) {
                    placeables.forEach { (placeable, position) ->
                        placeable.placeRelative(x = position.x, y = position.y)
                    }
                }
            }
        }
    }

    Layout(
        content = content,
        measurePolicy = measurePolicy,
        modifier = modifier
    )
}
