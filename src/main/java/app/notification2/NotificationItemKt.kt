/*
 * Draws one notification as a rounded card split into two equal-width halves. The left half is a
 * column with the title and a body line; the right half holds an image loaded by the item's image
 * id, with a trailing icon on top. The card's height comes from an aspect ratio that shrinks as
 * the font scale grows, so larger text gets more vertical room. The item's disabled state drives
 * several choices together: a translucent surface-colored overlay, a label icon, fallback body
 * text at full opacity, and hiding the trailing icon. Callers can replace how the loaded image is
 * drawn through textComposable.
 */
package app.notification2

import app.draw.CanvasDraw
import app.action.CroppedImageFromSource
import app.model.Tag
import app.notification.Notification
import app.strings.DrawableIds
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow

/**
 * textComposable is passed to CroppedImageFromSource as onSuccess and runs in the image Box's
 * scope with the Painter it receives. The default just draws that painter with no content
 * description.
 */
@Composable
public fun NotificationItem(
    item: Notification,
    modifier: Modifier = Modifier,
    textComposable: @Composable BoxScope.(Painter) -> Unit = { painter ->
        Image(painter = painter, contentDescription = null)
    }
) {
    // The surface color is both the text column's background and, at half alpha, the disabled
    // overlay, so both follow the theme.
    val divider = MaterialTheme.colorScheme.surface
    val fontScale = LocalDensity.current.fontScale
    // Width over height is 2 at font scale 1 and drops by 0.65 for each unit of extra scale. At
    // 1.3 it is 2.0 - 0.3 × 0.65 = 1.805, and at 2.0 it is 1.35, so the card gets taller for
    // larger fonts. A font scale below 1 raises the ratio above 2.
    Row(
        modifier = modifier.aspectRatio(
            ratio = 2.0f - (fontScale - 1.0f) * 0.65f / 1.0f
        ).drawWithContent {
            // Content is drawn first so that the overlay below lands on top of it rather than
            // underneath.
            drawContent()
            // Dim the whole card while it is disabled
            if (item.isDisabled()) {
                CanvasDraw.drawRect(this, divider.copy(alpha = 0.5f))
            }
        }.clip(shape = RoundedCornerShape(AppDimensions.getSizeDp6Long())),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // This column and the image Box each take weight 1, which splits the row's width evenly
        // between them.
        Column(
            modifier = Modifier.fillMaxSize().weight(
                weight = 1.0f
            ).background(color = divider),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            val titleText = item.title()
            val onSurface = MaterialTheme.colorScheme.onSurface
            // Read once here so that the icon check and bodyText use the same fallback value.
            val fallbackText = StringLookup.lookup(26378)
            // The title is capped at three lines and ends with an ellipsis when it is longer.
            Text(
                color = onSurface,
                modifier = Modifier.padding(
                    start = AppDimensions.getSizeDp16(),
                    top = AppDimensions.getSizeDp16(),
                    end = AppDimensions.getSizeDp12()
                ),
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
                style = AppTheme.typography.title(),
                text = titleText
            )
            Row(
                modifier = Modifier.padding(
                    start = AppDimensions.getSizeDp16(),
                    end = AppDimensions.getSizeDp12(),
                    bottom = AppDimensions.getSizeDp16()
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                if (item.isDisabled()) {
                    val ownDisabledText = item.disabledText()
                    // The label icon appears only when the text shown below is non-empty, using
                    // the same fallback as bodyText.
                    if ((if (ownDisabledText == null) fallbackText else ownDisabledText).length > 0) {
                        Icon(
                            painter = painterResource(
                                id = DrawableIds.labelIcon
                            ),
                            contentDescription = null,
                            modifier = Modifier.padding(end =
                                AppDimensions.getSizeDp4()
                            ).height(height =
                                AppDimensions.getSizeDp16Wide()
                            ),
                            tint = onSurface
                        )
                    }
                }
                // A disabled item always shows text, either its own or fallbackText. An enabled item
                // shows its subtitle, or nothing if that is null.
                val bodyText = if (item.isDisabled()) item.disabledText() ?: fallbackText else item.subtitle()
                if (bodyText != null) {
                    // Body text allows up to five lines before it is ellipsized.
                    Text(
                        text = bodyText,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = if (!item.isDisabled()) {
                            0.7f
                        } else {
                            1.0f
                        }),
                        maxLines = 5,
                        overflow = TextOverflow.Ellipsis,
                        style = AppTheme.typography.body()
                    )
                }
            }
        }
        Box(
            modifier = Modifier.weight(weight = 1.0f),
            contentAlignment = Alignment.TopStart
        ) {
            // While the image loads, a placeholder-colored box fills the image area. onError is
            // null, so no error content is supplied here.
            CroppedImageFromSource(
                image = Tag(value = item.imageId()),
                onError = null,
                modifier = Modifier.fillMaxSize(),
                onLoading = {
                    Box(
                        modifier = Modifier.matchParentSize().background(color = AppTheme.colors.placeholder())
                    )
                },
                onSuccess = textComposable
            )
            // The trailing icon is drawn after the image, so it sits over it, centered on the
            // right edge and tinted with the surface color. Disabled items leave it out.
            if (!item.isDisabled()) {
                Icon(
                    painter = painterResource(id = DrawableIds.trailingIcon),
                    contentDescription = null,
                    modifier = Modifier.padding(AppDimensions.getSizeDp12()).align(
                        alignment = Alignment.CenterEnd
                    ),
                    tint = MaterialTheme.colorScheme.surface
                )
            }
        }
    }
}
