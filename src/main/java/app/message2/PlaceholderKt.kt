/*
 * Draws a fixed-height card that stacks an optional image, a darkening gradient, a white label and
 * a tinted icon. LoadableImage wraps ContentCard and passes a content lambda that draws
 * ImageFromUri only when a URI is present. ContentCard layers an optional white placeholder behind
 * a clickable card sized by Modifier.adaptiveSize. That modifier compares the screen width in dp,
 * minus margins, with a preferred width during composition.
 */
package app.message2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import card.CardOptions
import app.button2.StyledCard
import app.strings.DimenIds2
import app.strings.DrawableIds
import app.strings.StringIds3
import app.strings.StringLookup
import app.ui.theme.AppTheme
import app.ui.theme.NoRippleContainer
import theme.cardPadding
import theme.defaultPadding
import theme.textEndPadding
import theme.topPadding
import java.net.URI
import app.action.ImageFromUri

/**
 * With a null uri the card still shows the label, gradient and icon, but its image slot stays
 * empty; content is handed on to ImageFromUri rather than called here.
 */
@Composable
fun LoadableImage(
    uri: URI?,
    label: String,
    showPlaceholder: Boolean,
    onClick: () -> Unit = {},
    content: @Composable (Modifier, String?) -> Unit = { _, _ -> },
) {
    ContentCard(
        content = { modifier ->
            if (uri != null) {
                // The modifier arrives already aligned to bottom center by ContentCard, and
                // fillMaxSize is appended so the image covers the card's inner box.
                ImageFromUri(uri, null, modifier.fillMaxSize(), content = content)
            }
        },
        label = label, showPlaceholder = showPlaceholder, onClick = onClick
    )
}

/**
 * A null content skips only the image slot, while the gradient, label and icon are still drawn.
 * Children of each Box are drawn in order, so later ones paint on top of earlier ones.
 */
@Composable
fun ContentCard(
    content: (@Composable (Modifier) -> Unit)?,
    label: String,
    showPlaceholder: Boolean,
    onClick: () -> Unit = {},
) {
    NoRippleContainer {
        Box(
            modifier = Modifier
                .height(160.dp)
                .padding(start = cardPadding, top = cardPadding, end = cardPadding, bottom = defaultPadding)
                .testTag(StringLookup.lookup(30232)),
        ) {
            // The placeholder is emitted first, so it sits behind the card at the outer box's
            // top-start corner, 85dp tall.
            if (showPlaceholder) {
                Image(
                    painter = ColorPainter(Color.White),
                    contentDescription = null,
                    modifier = Modifier
                        .height(85.dp),
                )
            }
            // Keyed on onClick, so the same forwarder instance is reused across recompositions
            // until a different onClick is passed.
            val onClickForwarder = remember(onClick) {
                { onClick() }
            }
            // Only this inner box handles clicks, so taps on the placeholder area outside it do
            // nothing.
            Box(
                modifier = Modifier
                    .padding(start = defaultPadding, top = topPadding, end = defaultPadding, bottom = cardPadding)
                    .align(Alignment.BottomCenter)
                    .clickable(onClick = onClickForwarder),
            ) {
                StyledCard(
                    style = CardOptions.CardStyle.Wide,
                    modifier = Modifier.adaptiveSize(400, 120),
                    containerColor = colorResource(android.R.color.darker_gray),
                ) {
                    Box(
                        modifier = Modifier,
                    ) {
                        if (content != null) {
                            content(Modifier.align(Alignment.BottomCenter))
                        }
                        // Drawn after the content so it overlays it, going from 10% to 60% black
                        // from top to bottom.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Brush.verticalGradient(
                                    colors = listOf(
                                        Color.Black.copy(alpha = 0.1f),
                                        Color.Black.copy(alpha = 0.6f)
                                    ),
                                )),
                        )
                        Row(
                            modifier = Modifier
                                .fillMaxSize(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // weight(1f) gives the text all width not used by the icon, so a long
                            // label ends in an ellipsis instead of pushing the icon off the row.
                            Text(
                                text = label,
                                modifier = Modifier
                                    .padding(start = defaultPadding, top = defaultPadding, end = textEndPadding, bottom = defaultPadding)
                                    .weight(1f)
                                    .align(Alignment.Bottom),
                                color = Color.White,
                                overflow = TextOverflow.Ellipsis,
                                style = AppTheme.typography.labelStyle,
                            )
                            Image(
                                painter = painterResource(DrawableIds.label),
                                contentDescription = stringResource(StringIds3.contentDescription),
                                modifier = Modifier
                                    .padding(defaultPadding)
                                    .align(Alignment.CenterVertically),
                                colorFilter = ColorFilter.tint(Color.White),
                            )
                        }
                    }
                }
            }
        }
    }
}

fun Modifier.adaptiveSize(preferredWidth: Int, height: Int): Modifier {
    return adaptiveSizeModifier(preferredWidth, height)
}

// Uses the preferred width when it fits the screen minus the side margins, otherwise fills the width.
private fun Modifier.adaptiveSizeModifier(preferredWidth: Int, height: Int): Modifier {
    // composed is needed because the size depends on LocalContext, which is only readable inside
    // composition; the inspector info only labels the modifier for tooling.
    return composed(
        inspectorInfo = debugInspectorInfo {
            name = StringLookup.lookup(29621)
            properties[StringLookup.lookup(29622)] = preferredWidth
            properties[StringLookup.lookup(29623)] = height
        },
    ) {
        val context = LocalContext.current
        val horizontalMargin = context.resources.getDimension(DimenIds2.horizontalMargin).toInt()
        val displayMetrics = context.resources.displayMetrics
        // widthPixels divided by density gives the width in dp. For example, 1080 px at density
        // 2.75 gives about 392.7, and a margin value of 16 subtracted twice leaves 360.7.
        val screenWidth = displayMetrics.widthPixels / displayMetrics.density - horizontalMargin * 2
        // The check is strictly less-than, so a screen exactly as wide as preferredWidth still
        // gets the fixed width. In the example, 360.7 is below 400, so the card fills the width.
        val cardWidth = if (screenWidth < preferredWidth) {
            fillMaxWidth()
        } else {
            width(preferredWidth.dp)
        }
        // The height is fixed in dp in both branches; only the width adapts.
        cardWidth.height(height.dp)
    }
}
