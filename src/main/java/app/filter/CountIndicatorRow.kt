/*
 * Draws a horizontal row of icon-and-number pairs for an image count and a video count, and shows
 * each pair only when its count is positive. Caption forwards its arguments to the row unchanged,
 * whether it is called directly or through show.
 */
package app.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.strings.Icons
import app.strings.StringIds
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme

/**
 * When both counts are zero or negative, the Row is still laid out with the given modifier, but it
 * has no children.
 */
@Composable
fun CountIndicatorRow(
    imageCount: Int,
    videoCount: Int,
    modifier: Modifier = Modifier,
    indicatorColor: Color = MaterialTheme.colorScheme.secondary,
) {
    androidx.compose.foundation.layout.Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppDimensions.sizeDp8),
    ) {
        // A count of zero or below hides both the icon and the number. For example, imageCount 3
        // with videoCount 0 shows only the image icon followed by "3".
        if (imageCount > 0) {
            Icon(
                painter = painterResource(Icons.imageCountIcon),
                contentDescription = stringResource(StringIds.imageCountDescription),
                tint = indicatorColor,
            )

            // The negative horizontal offset pulls the number back toward its icon, which partly
            // cancels the row's sizeDp8 spacing. Offset moves only the drawing, so the row's
            // measured width does not change.
            Text(
                text = imageCount.toString(),
                modifier = Modifier.offset(-AppDimensions.sizeDp4),
                color = indicatorColor,
                style = AppTheme.typography.labelSmall(),
            )
        }

        if (videoCount > 0) {
            Icon(
                painter = painterResource(Icons.videoCountIcon),
                contentDescription = stringResource(StringIds.videoCountDescription),
                tint = indicatorColor,
            )

            // Unlike the image number, this number is limited to one line and is ellipsized if the
            // row runs out of width.
            Text(
                text = videoCount.toString(),
                modifier = Modifier.offset(-AppDimensions.sizeDp4),
                color = indicatorColor,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = AppTheme.typography.labelSmall(),
            )
        }
    }
}

/**
 * [CountIndicatorRow] under the name the cards use: [width] is the image count and [height] the
 * video count of a sized card.
 */
object Caption {
    /**
     * Because of invoke, callers can write Caption(...) as if it were a function. Both entry
     * points pass their arguments by position, so width lands in imageCount and height in
     * videoCount.
     */
    @Composable
    operator fun invoke(
        width: Int,
        height: Int,
        modifier: Modifier = Modifier,
        color: Color = MaterialTheme.colorScheme.secondary,
    ) = CountIndicatorRow(width, height, modifier, color)

    /** The same as [invoke]. */
    @Composable
    fun show(
        width: Int,
        height: Int,
        modifier: Modifier = Modifier,
        color: Color = MaterialTheme.colorScheme.secondary,
    ) = CountIndicatorRow(width, height, modifier, color)
}
