/*
 * Renders a titled card that lays out icons in a grid with a fixed number of columns, with an
 * optional action button under the title. The composable measures the available width and splits
 * it evenly into square cells. It then chunks the index list into rows and maps each index to a
 * drawable through the private lookup below. The same index also picks a content description from
 * a string array.
 */
package app.ui.column

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.button.AlignedTextButton
import app.button.TaggedItem
import app.button2.CardStyle
import app.button2.StyledCard
import app.icons.spacer2
import app.strings.ArrayResources
import app.strings.DrawableIds
import app.strings.StringIds3
import app.ui.theme.AppTheme
import kotlinx.collections.immutable.ImmutableList
import kotlin.math.floor

@Composable
fun ImageGrid(
    label: String,
    iconIndices: ImmutableList<Int>,
    modifier: Modifier = Modifier,
    columns: Int = 3,
    showAction: Boolean = false,
    onAction: () -> Unit,
) {
    Column {
        // Unbounded wrapContentHeight lets the card grow to fit every row even when the parent
        // limits its height.
        StyledCard(style = CardStyle.Compact, modifier = modifier.fillMaxWidth().wrapContentHeight(unbounded = true)) {
            val contentDescriptions = stringArrayResource(ArrayResources.iconDescriptions)
            BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                val columnWidth = maxWidth / columns
                // Flooring keeps each cell a whole number of dp, so a full row never exceeds
                // maxWidth; for example, 320.5dp over 3 columns gives 106.83dp, floored to 106dp.
                val itemSize = Dp(floor(columnWidth.value))

                Column {
                    Text(
                        text = stringResource(StringIds3.gridTitle, label),
                        style = AppTheme.typography.sectionTitle(),
                    )

                    if (showAction) {
                        AlignedTextButton(
                            TaggedItem(
                                stringResource(StringIds3.gridAction),
                                content = onAction,
                            ),
                        )
                    } else {
                        // When the action is hidden, spacer2 fills the slot the button would
                        // occupy.
                        spacer2()
                    }

                    // The last row is short when the count does not divide evenly: 7 icons in 3
                    // columns give rows of 3, 3 and 1, and an empty list draws no rows.
                    val rows = iconIndices.chunked(columns)
                    rows.forEach { rowIcons ->
                        Row {
                            rowIcons.forEach { iconIndex ->
                                val iconResId = getIconResId(iconIndex)
                                // getOrNull yields a null description for any index outside the
                                // array, including negative ones.
                                Image(
                                    painter = painterResource(iconResId),
                                    contentDescription = contentDescriptions.getOrNull(iconIndex),
                                    modifier = Modifier.size(itemSize),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

// Unknown indices fall back to the first icon.
private fun getIconResId(index: Int): Int = when (index) {
    // Indices 1 through 17 each get their own drawable; index 0 lands in the else branch.
    1 -> DrawableIds.icon1
    2 -> DrawableIds.icon2
    3 -> DrawableIds.icon3
    4 -> DrawableIds.icon4
    5 -> DrawableIds.icon5
    6 -> DrawableIds.icon6
    7 -> DrawableIds.icon7
    8 -> DrawableIds.icon8
    9 -> DrawableIds.icon9
    10 -> DrawableIds.icon10
    11 -> DrawableIds.icon11
    12 -> DrawableIds.icon12
    13 -> DrawableIds.icon13
    14 -> DrawableIds.icon14
    15 -> DrawableIds.icon15
    16 -> DrawableIds.icon16
    17 -> DrawableIds.icon17
    else -> DrawableIds.icon1
}
