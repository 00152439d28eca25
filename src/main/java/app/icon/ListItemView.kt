/*
 * Lays out a spacious card that holds a section list of items, with an optional icon row above it.
 * The label image is drawn only once. It sits beside the icon when an icon is given, and beside
 * the section list otherwise. In either row, the icon or the list takes weight 1, so the image
 * keeps its natural width at the row's end.
 */
package app.icon

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.action.LabelItem
import app.button2.CardStyle
import app.button2.StyledCard
import app.finance.CurrencyAmount
import app.ui.row.RowStyle
import app.ui.section.SectionList
import app.ui.section.TextSize
import app.ui.theme.AppDimensions
import kotlinx.collections.immutable.ImmutableList

object ListItemView {
    @Composable
    fun ListWithIcon(
        items: ImmutableList<*>,
        modifier: Modifier = Modifier,
        label: LabelItem? = null,
        icon: Icon? = null,
    ) {
        // The caller's modifier goes to the card, while the inner column fills the card's width
        // and stacks its rows from the top.
        StyledCard(CardStyle.Spacious, modifier) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With no icon, this whole row is skipped, and the label moves down beside the
                // section list.
                if (icon != null) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Weight 1 gives the icon whatever width remains after the label image is
                        // measured.
                        IconBox.showIcon(icon, Modifier.weight(1f))
                        if (label != null) {
                            Image(
                                painter = painterResource(label.key),
                                contentDescription = label.title,
                                modifier = label.modifier
                                    .padding(start = AppDimensions.sizeDp16, bottom = AppDimensions.sizeDp16)
                            )
                        }
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Items of any element type are handed straight to showSection with the small
                    // text size and the icon row style.
                    SectionList.showSection(
                        items,
                        TextSize.SMALL,
                        RowStyle.IconRow, modifier = Modifier.weight(1f)
                    )
                    // Without an icon row above, the label image sits beside the section list
                    if (label != null && icon == null) {
                        Image(
                            painter = painterResource(label.key),
                            contentDescription = label.title,
                            modifier = label.modifier
                                .padding(start = AppDimensions.sizeDp16, bottom = AppDimensions.sizeDp16)
                        )
                    }
                }
            }
        }
    }

    /**
     * Because Icon is sealed, any when over it, as in IconBox, must handle each subtype. An
     * ImageIcon is untinted unless tinted is set.
     */
    sealed class Icon {
        data class ImageIcon(val image: CurrencyAmount, val tinted: Boolean = false) : Icon()
    }
}
