/*
 * Arranges dialog buttons, each tagged with a ButtonType layout id, inside a full-width,
 * horizontally padded, surface-colored row. A remembered MeasurePolicy measures every child and
 * compares their summed width with the available width to choose a horizontal or a vertical
 * arrangement. Placement always orders the buttons positive, neutral, negative, whatever order the
 * content emitted them in. The content lambda runs with the state's buttons as its receiver, and
 * every child it emits must carry a ButtonType layoutId, because measurement casts it.
 */
package app.dialog6

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import app.ui.theme.AppDimensions

/**
 * ReactionRow lays out the buttons of [AlertDialogState] in a single row placed from end to start,
 * or as a vertical column aligned to the end when their total width exceeds 80% of the available width.
 */
@Composable
fun AlertDialogState.ReactionRow(
    modifier: Modifier = Modifier,
    content: @Composable AlertDialogButtons.() -> Unit,
) {
    // Dimensions are converted to whole pixels once per composition, because Constraints and
    // placement work in integer pixels.
    val density     = LocalDensity.current
    val hSpacing    = with(density) { AppDimensions.sizeDp12.toPx().toInt() }
    val hRejectSize = with(density) { AppDimensions.sizeDp64.toPx().toInt() }
    val maxBtnH     = with(density) { AppDimensions.sizeDp56.toPx().toInt() }
    val vPadding    = with(density) { AppDimensions.sizeDp8.toPx().toInt  () }

    val modifier_row = modifier
        .fillMaxWidth()
        .padding(horizontal = AppDimensions.sizeDp12)
        .background(color = MaterialTheme.colorScheme.surface)

    // The policy is rebuilt only when one of these pixel values changes, for example after a
    // density change.
    val measurePolicy = remember(maxBtnH, hSpacing, vPadding, hRejectSize) {
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>, constraints: Constraints): MeasureResult {
                // With no children, the row takes no space at all instead of reserving the fixed
                // row height.
                if (measurables.isEmpty()) return layout(0, 0) {}
                // Each child may shrink to zero width but is capped at maxBtnH in height, so a
                // tall button cannot stretch the row.
                val placeables = measurables.map { measurable ->
                    measurable.layoutId as ButtonType to measurable.measure(
                        constraints.copy(minWidth = 0, maxHeight = maxBtnH)
                    )
                }
                val btnsWidth = placeables.sumOf { (_, placeable) -> placeable.width}

                // Example: with maxWidth 1000 and button widths 300, 300 and 250, the sum 850
                // exceeds 800, so the buttons are stacked.
                val verticalRej = btnsWidth > constraints.maxWidth * 0.8
                val width = constraints.maxWidth
                // Stacked height traced with heights of 100, hSpacing 30 and vPadding 20: 300 +
                // 2·30 + 2·20 = 400. A single row always uses the fixed hRejectSize height.
                val height = if (verticalRej) {
                    val btnsHeight = placeables.sumOf { (_, placeable) -> placeable.height}
                    btnsHeight + (measurables.size - 1) * hSpacing + vPadding * 2
                } else hRejectSize
                return layout(width, height) {
                    val width = constraints.maxWidth
                    // Concatenating the filtered lists sets the placement order positive, neutral,
                    // negative.
                    variantPlaceables(placeables, ButtonType.POSITIVE).also {
                        var positiveId = it + variantPlaceables(placeables, ButtonType.NEUTRAL)
                        positiveId += variantPlaceables(placeables, ButtonType.NEGATIVE)
                        if (verticalRej) {
                            // Stacked buttons go top-down with hSpacing between them, each aligned
                            // to the end edge.
                            var currentY = vPadding
                            positiveId.forEach { placeable ->
                                val x = width - placeable.width
                                placeable.place(x, currentY)
                                currentY += placeable.height + hSpacing
                            }
                        } else {
                            // Working leftward from the end edge, the positive button ends up
                            // rightmost. Each step also subtracts hSpacing, so the first button
                            // sits hSpacing in from the edge. Example: width 1000, widths 200 and
                            // 150, hSpacing 30 gives x = 770, then 590.
                            var currentX = width
                            positiveId.forEach { placeable ->
                                currentX -= placeable.width + hSpacing
                                placeable.place(currentX, vPadding)
                            }
                        }
                    }
                }
            }
        }
    }

    Layout(
        modifier = modifier_row, measurePolicy = measurePolicy,
        content = { content(buttons) },
    )
}

/**
 * Helper: Filters the list of button placeables by their [ButtonType].
 */
fun variantPlaceables(list: List<Pair<ButtonType, Placeable>>,
                      type: ButtonType) = list.filter { (v, _) -> v == type }.map { (_, placeable) -> placeable }
