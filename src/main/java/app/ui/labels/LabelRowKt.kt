/*
 * Renders a header row that shows an optional title and an optional subtitle side by side, aligned
 * on their bottom edge. The side value drives three choices: the horizontal arrangement, the
 * padding taken from basePaddingForSide, and the typography of each text. The whole row is merged
 * into one accessibility node marked as a heading.
 */
package app.ui.labels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors

/**
 * Строка заголовка: title и subtitle в Row,
 * выравнивание, стили и паддинги зависят от side.
 */
@Composable
fun labelRow(
    modifier: Modifier = Modifier,
    side: HeaderSide = HeaderSide.Left,
    title: String? = null,
    subtitle: String? = null
) {
    // Only Center and Small are centred; every other side, including LeftLarge and Account, starts
    // at the leading edge.
    val horizontalArrangement = when (side) {
        HeaderSide.Center, HeaderSide.Small -> Arrangement.Center
        else -> Arrangement.Start
    }

    // The padding is applied before semantics and fillMaxWidth, so it counts inside the row's full
    // width.
    val paddingValues = basePaddingForSide(side).paddingValues

    Row(
        modifier = modifier
            .padding(paddingValues)
            .semantics(mergeDescendants = true) { heading() }
            .fillMaxWidth(),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.Bottom
    ) {
        // A null or empty title emits no Text. If the subtitle is also empty, the row still takes
        // up its padding.
        if (!title.isNullOrEmpty()) {
            val style = if (side == HeaderSide.LeftLarge) {
                AppTheme.typography.titleLarge()
            } else {
                AppTheme.typography.title()
            }

            Text(
                text = title,
                style = style
            )
        }

        if (!subtitle.isNullOrEmpty()) {
            // Only Small dims the subtitle, by copying the base subtitle style with a 70% alpha
            // on-primary colour.
            val style = if (side == HeaderSide.Small) {
                AppTheme.typography.subtitle().copy(color = ThemeColors.onPrimaryAlpha70)
            } else {
                AppTheme.typography.subtitle()
            }

            Text(
                text = subtitle,
                modifier = if (!title.isNullOrEmpty()) {
                    Modifier.padding(start = AppDimensions.sizeDp12)
                } else {
                    Modifier
                },
                style = style
            )
        }
    }
}

/**
 * Паддинги по side.
 */
@Composable
private fun basePaddingForSide(side: HeaderSide): PaddingSpec =
    when (side) {
        // Centered sides use symmetric padding: 24 start and end, 16 top and bottom.
        HeaderSide.Center, HeaderSide.Small ->
            PaddingSpec(
                paddingValues = PaddingValues(
                    start = AppDimensions.sizeDp24,
                    top = AppDimensions.sizeDp16,
                    end = AppDimensions.sizeDp24,
                    bottom = AppDimensions.sizeDp16
                )
            )

        // LeftLarge narrows the vertical padding to 12 and keeps the 16 start used by Left.
        HeaderSide.LeftLarge ->
            PaddingSpec(
                paddingValues = PaddingValues(
                    start = AppDimensions.sizeDp16,
                    top = AppDimensions.sizeDp12,
                    end = AppDimensions.sizeDp24,
                    bottom = AppDimensions.sizeDp12
                )
            )

        // Left and Account share identical padding.
        HeaderSide.Left, HeaderSide.Account ->
            PaddingSpec(
                paddingValues = PaddingValues(
                    start = AppDimensions.sizeDp16,
                    top = AppDimensions.sizeDp16,
                    end = AppDimensions.sizeDp24,
                    bottom = AppDimensions.sizeDp16
                )
            )
    }
