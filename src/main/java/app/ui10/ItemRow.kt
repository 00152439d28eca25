/*
 * Renders a LabelWithIcon as a compact styled card holding a single row: the icon first, then a
 * fixed spacer, then the label. The icon's key selects the drawable resource and its title becomes
 * the accessibility description. The label takes the rest of the row's width.
 */
package app.ui10

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.button2.CardStyle
import app.button2.StyledCard
import app.icons.SpacerSizes
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme

@Composable
fun ItemRow(item: LabelWithIcon, modifier: Modifier = Modifier) {
    StyledCard(
        style = CardStyle.Compact,
        modifier = modifier,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Because the row aligns children to the top, this top padding is what moves the icon
            // down relative to the label.
            Image(
                painter = painterResource(item.icon.key),
                contentDescription = item.icon.title,
                modifier = Modifier
                    .padding(top = AppDimensions.sizeDp8)
            )
            SpacerSizes.spacer7()
            // weight(1f) gives the label all width left after the icon and spacer, so long text
            // wraps within it instead of squeezing the icon.
            Text(
                text = item.label,
                style = AppTheme.typography.body,
                modifier = Modifier.weight(1f)
            )
        }
    }
}
