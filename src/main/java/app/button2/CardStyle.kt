/*
 * Defines a fixed set of card presets, each pairing inner padding with a shape, for StyledCard to
 * read. All four presets use the same 6 dp rounded corners and differ only in padding.
 */
package app.button2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.ui.theme.AppDimensions

sealed class CardStyle(
    val padding: PaddingValues,
    val shape: Shape
) {
    /**
     * Horizontal padding is asymmetric: 16 dp at the start but only 12 dp at the end, with 24 dp
     * top and bottom.
     */
    data object Spacious : CardStyle(
        PaddingValues(
            start = AppDimensions.sizeDp16,
            top = AppDimensions.sizeDp24,
            end = AppDimensions.sizeDp12,
            bottom = AppDimensions.sizeDp24
        ),
        RoundedCornerShape(6.dp)
    )

    data object Compact : CardStyle(
        PaddingValues(AppDimensions.sizeDp16),
        RoundedCornerShape(6.dp)
    )

    /**
     * Zero padding lets content reach the card's rounded edges.
     */
    data object Wide : CardStyle(
        PaddingValues(AppDimensions.sizeDp0),
        RoundedCornerShape(6.dp)
    )

    /**
     * Same as Spacious except the end padding matches the start at 16 dp.
     */
    data object Balanced : CardStyle(
        PaddingValues(
            start = AppDimensions.sizeDp16,
            top = AppDimensions.sizeDp24,
            end = AppDimensions.sizeDp16,
            bottom = AppDimensions.sizeDp24
        ),
        RoundedCornerShape(6.dp)
    )
}
