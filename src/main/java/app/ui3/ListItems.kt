/*
 * Draws one tappable row for a TaggedItem, with an icon and the item's name side by side and a
 * thin divider underneath. The row passes clicks to the item's own onClick. It takes its test tag
 * from the item, or from a looked-up string when the item has none. The ListItems object exposes
 * the same composable under a qualified name by delegating to the top-level function.
 */
package app.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.button.TaggedItem
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors

/**
 * A clickable list item with a left-aligned icon and name text, followed by a divider.
 */
@Composable
fun ListItem(
    item: TaggedItem,
    iconRes: Int
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // A click anywhere across the full width runs item.onClick. Because clickable comes before
        // padding, the padded margin is part of the touch area. Vertical padding is zero here, so
        // the row's height comes from the text's 16dp top and bottom padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { item.onClick() }
                .padding(
                    start = AppDimensions.sizeDp16,
                    top = AppDimensions.sizeDp0,
                    end = AppDimensions.sizeDp12,
                    bottom = AppDimensions.sizeDp0
                )
                .testTag(item.testTag ?: StringLookup.get(17591)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top

        ) {
            // Left icon, scaled with the system font scale.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .size(AppDimensions.sizeDp24 * LocalContext.current.resources.configuration.fontScale)
                    .align(Alignment.CenterVertically),
                tint = MaterialTheme.colorScheme.secondary
            )
            // weight(1f) gives the text all the width left after the icon, so long names wrap
            // inside the row instead of pushing past the end padding.
            Text(
                text = item.name,
                modifier = Modifier
                    .padding(
                        start = AppDimensions.sizeDp12,
                        end = AppDimensions.sizeDp0,
                        top = AppDimensions.sizeDp16,
                        bottom = AppDimensions.sizeDp16
                    )
                    .weight(1f),
                style = AppTheme.typography.textStyle
            )
        }
        // Sits below the Row and outside its clickable area.
        HorizontalDivider(
            color = ThemeColors.onPrimaryAlpha30
        )
    }
}

/** Callers reach the functions of this file through [ListItems]. */
object ListItems {
    /**
     * Calls the top-level function by its full package name, because an unqualified ListItem here
     * would resolve to this member and recurse.
     */
    @Composable
    fun ListItem(
        item: TaggedItem,
        iconRes: Int
    ) = app.ui3.ListItem(item = item, iconRes = iconRes)
}
