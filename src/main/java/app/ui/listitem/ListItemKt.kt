/*
 * Draws a clickable list row in a horizontal adaptive stack. The row holds an optional icon, a
 * title and subtitle column that takes the spare width, and optional trailing item content. The
 * caller supplies the click handler and the selection state, and selection only changes the
 * trailing content's background.
 */
package app.ui.listitem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import app.action.LabelItem
import app.icons.SpacerSizes
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors
import compose.adaptive.AdaptiveLayouts
import ui.listitem.ItemModel
import ui.listitem.ListItemContent
import ui.listitem.ListItemStyle

/**
 * Padding is applied after clickable, so the padded area counts as part of the button's touch
 * target.
 */
@Composable
fun ListItem(
    title: String,
    subtitle: String,
    itemModel: ItemModel?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: LabelItem? = null,
    selected: Boolean = false,
) = AdaptiveLayouts.AdaptiveStack(
    modifier =
        modifier
            .clickable(
                role = Role.Button,
                onClick = { onClick() },
            )
            .padding(
                horizontal = AppDimensions.sizeDp12,
                vertical = AppDimensions.sizeDp8,
            )
            .fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
) {
    // The icon is drawn only when one is given. Its own modifier comes first, then sizeDp8 end
    // padding and a fixed size, and item.title is used as the content description.
    icon?.let { item ->
        Icon(
            modifier =
                item.modifier
                    .padding(end = AppDimensions.sizeDp8)
                    .size(AppDimensions.sizeDp24Wide),
            painter = painterResource(item.key),
            contentDescription = item.title,
        )
    }
    // As the only weighted child, the column gets all the width left after the unweighted icon and
    // trailing content, so 0.5f does not halve it.
    Column(
        modifier = Modifier.weight(0.5f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            style = AppTheme.typography.titleStyle,
        )
        SpacerSizes.spacer9()
        Text(
            text = subtitle,
            color = ThemeColors.onPrimaryAlpha70,
            style = AppTheme.typography.subtitleStyle,
        )
    }
    // This spacer stays even when itemModel is null, so the gap after the text remains.
    SpacerSizes.spacer7()
    itemModel?.let {
        ListItemContent(
            item = it,
            style =
                ListItemStyle
                    .defaultStyle()
                    .copy(
                        background =
                            when (selected) {
                                // Unselected rows pass null, which replaces any background the
                                // default style had.
                                true -> ThemeColors.tonalSurfaceColor
                                else -> null
                            },
                    ),
        )
    }
}
