package app.dialog6

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.min

/** Places the second child at the top and the first child pinned to the bottom, capped at [maxHeight]. */
internal class ColumnPolicy(private val maxHeight: Int) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The row is measured at its minimum intrinsic height, and the body gets only what is
        // left. A row taller than maxHeight leaves the body a bound of zero.
        val rowHeight = measurables[0].minIntrinsicHeight(constraints.maxWidth)
        val row = measurables[0].measure(constraints.copy(minHeight = 0, maxHeight = rowHeight))
        val column = measurables[1].measure(
            constraints.copy(
                minHeight = 0,
                maxHeight = (maxHeight - row.height).coerceAtLeast(0)
            )
        )
        // For example, maxHeight 1000, row 150 and body 300 give height 450, with the row placed
        // at y 300.
        val height = min(maxHeight, row.height + column.height)
        return layout(constraints.maxWidth, height) {
            column.place(0, 0)
            row.place(0, height - row.height)
        }
    }
}
