/*
 * Draws one selectable icon tile for a picker: a fixed-size white rounded box holding the icon's
 * image, with a border and a translucent tint shown only when isSelected is true. Tapping reports
 * the icon to onClick and then moves focus to the tile. The caller owns the selection state and
 * must pass the new isSelected back for the highlight to change. The accessibility label and
 * selected state sit on the outer box, while the inner image stays unlabeled.
 */
package app.icons2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.account6.GoalIcon
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.theme.ThemeColors
import app.ui.util.FontScaleUtils

@Composable
fun ImageTile(
    icon: GoalIcon,
    isSelected: Boolean,
    onClick: (GoalIcon) -> Unit,
    size: Dp,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    val fontScale = density.fontScale

    // The border is always drawn at 3dp. When the tile is unselected it is transparent, so only
    // its color changes between states.
    val borderColor = if (isSelected) ThemeColors.onPrimaryColor else Color.Transparent

    // Remembered so the same requester stays attached to the focusRequester modifier across
    // recompositions, and the click handler targets this tile.
    val focusRequester = remember { FocusRequester() }
    val contentDesc = stringResource(CategoryResourceMapper.getIconRes(icon))
    val interactionSource = MutableInteractionSource()
    Box(
        modifier =
            modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                ) {
                    onClick(icon)
                    // focusRequester is chained before focusable below, which requestFocus needs
                    // in order to find a focus target.
                    focusRequester.requestFocus()
                }.semantics {
                    contentDescription = contentDesc
                    // Unselected tiles leave the selected property unset rather than setting it to
                    // false.
                    if (isSelected) selected = true
                }.focusRequester(focusRequester)
                .focusable()
                .size(size)
                .border(3.dp, borderColor, RoundedCornerShape(6.dp))
                .background(Color.White, RoundedCornerShape(6.dp))
                .testTag(StringLookup.lookup(26665) + icon),
        contentAlignment = Alignment.Center,
    ) {
        // Image padded by a font-scale-limited inset
        androidx.compose.foundation.Image(
            painter = painterResource(CategoryResourceMapper.getTitleRes(icon)),
            contentDescription = null,
            modifier =
                Modifier
                    .padding(FontScaleUtils.scaleDpByFontScale(AppDimensions.tileIconPadding(), fontScale, weight = 0.65f))
                    .fillMaxSize(),
        )

        // Translucent selection overlay on top of the image
        if (isSelected) {
            // Drawn after the image, so the tint sits on top. matchParentSize fills the tile
            // without affecting the Box's measured size.
            Box(
                modifier =
                    Modifier
                        .matchParentSize()
                        .background(
                            ThemeColors.onPrimaryColor.copy(alpha = 0.1f),
                            RoundedCornerShape(6.dp),
                        ),
            )
        }
    }
}
