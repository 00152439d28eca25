/*
 * Shows a status indicator that animates between an active and an inactive look whenever state
 * flips. When true, it shows either a tinted active icon or a bold centred label, depending on
 * isIcon. When false, it shows the inactive icon tinted with inactiveColor.
 */
package app.ui.transition

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.strings.DrawableIds
import app.ui.theme.AppTheme
import app.ui.theme.labelWidth
import app.strings.bk_2

/**
 * A 200 ms tween shared by the scale and fade parts of ScaleFadeTransition; it is internal so that
 * class can reach it.
 */
internal val animationSpec = tween<Float>(200)

/**
 * Held at file level so every recomposition passes the same transitionSpec object.
 */
private val contentTransform = ScaleFadeTransition.instance

@Composable
fun StatusLabel(
    state: Boolean,
    isIcon: Boolean,
    text: String,
    color: Color,
    inactiveColor: Color,
    modifier: Modifier = Modifier
) {
    AnimatedContent(
        targetState = state,
        modifier = modifier,
        transitionSpec = contentTransform,
        label = bk_2.a(22802),
        content = {
            if (it) {
                // isIcon and text matter only in the active state; the inactive branch ignores
                // both.
                if (isIcon) {
                    Image(
                        painter = painterResource(DrawableIds.activeIcon),
                        contentDescription = null,
                        modifier = Modifier.testTag(bk_2.a(28634)),
                        colorFilter = ColorFilter.tint(color = color)
                    )
                } else {
                    // The fixed labelWidth keeps the label's width independent of the text's
                    // length.
                    Text(
                        text = text,
                        modifier = Modifier.width(labelWidth),
                        color = color,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.labelStyle
                    )
                }
            } else Image(
                painter = painterResource(DrawableIds.inactiveIcon),
                contentDescription = null,
                colorFilter = ColorFilter.tint(color = inactiveColor)
            )
        }
    )
}
