/*
 * Builds a card for a SizedEndpoint as a Box whose children are drawn in order, each over the one
 * before. First comes an optional background image from altUri, then the endpoint's suffix as
 * white title text at the bottom left. Last, for sized endpoints only, comes the white count row
 * at the bottom right. The sized flag also changes the title's bottom padding, so the title's
 * position depends on whether the count row is shown.
 */
package app.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import app.action.ImageFromUri
import endpoint.SizedEndpoint
import app.image.DefaultImageLoader
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import coil.compose.AsyncImagePainter

@Composable
fun MediaCard(
    filterEndpoint: SizedEndpoint,
    modifier: Modifier = Modifier,
    graphicContent: (
        AsyncImagePainter,
        AsyncImagePainter.State,
        ContentScale?,
        Modifier?
    ) -> Unit = DefaultImageLoader.defaultContent(),
) {
    // TopStart applies only to children without their own align call, and here that is just the
    // background image.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // With a null altUri no image is drawn, and the card shows only the title and, if sized,
        // the counts. The content slot given to ImageFromUri ignores both of its arguments and
        // draws a surface-coloured box matching the image area.
        filterEndpoint.altUri?.let { imagePath ->
            ImageFromUri(
                uri = imagePath,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                content = { _, _ ->
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .background(AppTheme.colors.surface)
                    )
                },
            )
        }

        // The title's bottom padding is sizeDp48 when sized and sizeDp16 otherwise, which lifts
        // the text above the count row's band. The fixed sizeDp56 end padding keeps long suffixes
        // short of the right edge before they are ellipsized.
        Text(
            text = filterEndpoint.suffix,
            modifier = Modifier
                .padding(
                    start = AppDimensions.sizeDp16,
                    top = AppDimensions.sizeDp24,
                    end = AppDimensions.sizeDp56,
                    bottom = if (filterEndpoint.sized) AppDimensions.sizeDp48 else AppDimensions.sizeDp16,
                )
                .align(Alignment.BottomStart),
            overflow = TextOverflow.Ellipsis,
            style = AppTheme.typography.titleMedium(),
            color = Color.White,
        )

        // The endpoint's width and height are passed as the image and video counts. The row is
        // tinted white to match the title.
        if (filterEndpoint.sized) {
            CountIndicatorRow(
                imageCount = filterEndpoint.width,
                videoCount = filterEndpoint.height,
                modifier = Modifier
                    .padding(
                        top = AppDimensions.sizeDp8,
                        end = AppDimensions.sizeDp16,
                        bottom = AppDimensions.sizeDp16,
                    )
                    .align(Alignment.BottomEnd),
                indicatorColor = Color.White,
            )
        }
    }
}
