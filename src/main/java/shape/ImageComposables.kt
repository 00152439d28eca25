/*
 * Draws a Caption's bitmap as an image whose content description is the label and whose side
 * padding and clip shape are picked from its CropShape. Portrait gets sizeDp24 on each side.
 * Ellipse gets sizeDp64 minus sizeDp24 on each side and an oval clip. Every other shape gets no
 * padding and sizeDp8 rounded corners.
 */
package shape

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.theme.AppDimensions

abstract class ImageComposables {
    companion object {

        @JvmStatic
        @Composable
        fun AvatarImage(caption: Caption) {
            val bitmap = caption.bitmap
            val label = caption.label
            val shape = caption.shape

            // Padding is applied before the clip, so the clip shape covers only the area inside
            // the padding.
            val modifier = when (shape) {
                CropShape.Portrait -> Modifier.padding(
                    PaddingValues(start = AppDimensions.sizeDp24, end = AppDimensions.sizeDp24)
                )
                // Only the start and end sides are inset here; top and bottom stay at zero, as
                // they do for Portrait.
                CropShape.Ellipse -> Modifier.padding(
                    PaddingValues(
                        start = AppDimensions.sizeDp64 - AppDimensions.sizeDp24,
                        end = AppDimensions.sizeDp64 - AppDimensions.sizeDp24
                    )
                )
                else -> Modifier.padding(PaddingValues(0.dp))
            }

            val clipShape = when (shape) {
                // The oval spans the full laid-out size, so a non-square area gives an ellipse
                // rather than a circle.
                CropShape.Ellipse -> GenericShape { size, _ ->
                    addOval(Rect(Offset.Zero, size))
                }
                else -> RoundedCornerShape(AppDimensions.sizeDp8)
            }

            // ContentScale.Inside only shrinks the bitmap to fit and never enlarges it, keeping
            // its aspect ratio.
            Image(
                bitmap = bitmap,
                contentDescription = label,
                modifier = modifier.clip(clipShape),
                contentScale = ContentScale.Inside
            )
        }
    }
}
