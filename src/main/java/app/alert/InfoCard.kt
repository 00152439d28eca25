package app.alert

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.finance.Adjustment
import app.ui.theme.AppDimensions
import ui.listitem.ItemModel
import ui.listitem.ListItem
import ui.listitem.ListItemStyle

@Composable
fun InfoCard(
    modifier: Modifier = Modifier,
    title: String? = null,
    variant: CardVariant = CardVariant.CardVariantDefault,
    icon: LabelItem,
    subtitle: String? = null,
    adjustment: Adjustment? = null,
    listItemStyle: ListItemStyle = ListItemStyle.defaultStyle(),
    pinIcon: LabelItem? = null,
    onClick: (() -> Unit)? = null,
    subtitleSemantics: SemanticsPropertyReceiver.() -> Unit = {},
) {
    val cardVariantFilled = CardVariant.CardVariantFilled
    val isFilled: Boolean = variant == cardVariantFilled
    val titlesStyles: CardTextStyleGroup = variant.textStyles()
    val adjustedHorizontalPadding = if (isFilled) AppDimensions.sizeDp8 else AppDimensions.sizeDp12
    val iconSize: Dp = (if (isFilled) AppDimensions.sizeDp32Wide else AppDimensions.sizeDp24Wide)
    // At a font scale of 1.5 or more, the adjustment row moves from beside the text column into
    // it, under the title, so it does not squeeze the title at large text sizes.
    val isLargeFont: Boolean = LocalDensity.current.fontScale >= 1.5f

    Card(
        shape = RoundedCornerShape(10.dp),
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .defaultMinSize(minHeight = 63.dp)
            .semantics(mergeDescendants = true) {},
    ) {
        val cardModifier = if (onClick == null) {
            Modifier
                .padding(
                    start = adjustedHorizontalPadding,
                    top = AppDimensions.sizeDp12,
                    end = AppDimensions.sizeDp12,
                    bottom = AppDimensions.sizeDp12,
                )
        } else {
            // Clickable comes before padding so the padding area is also part of the touch target
            // and ripple.
            Modifier
                .clickable(role = Role.Button, onClick = onClick)
                .padding(
                    start = adjustedHorizontalPadding,
                    top = AppDimensions.sizeDp12,
                    end = AppDimensions.sizeDp12,
                    bottom = AppDimensions.sizeDp12,
                )
        }
        Box(modifier = cardModifier) {
            Row(
                modifier = Modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier =
                        Modifier
                            .padding(end = if (iconSize == AppDimensions.sizeDp24Wide) AppDimensions.sizeDp12 else AppDimensions.sizeDp8)
                            .width(iconSize)
                            .height(iconSize),
                ) {
                    Image(painter = painterResource(icon.key), contentDescription = icon.title, modifier = icon.modifier)
                }
                // The column only takes the remaining width when there is a subtitle. Otherwise it
                // wraps its content and leaves the space to the weighted adjustment item.
                Column(
                    modifier =
                        Modifier.Companion.then(
                            if (subtitle != null) {Modifier.Companion.weight(1f)}
                            else Modifier.Companion,
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    if (title != null) {
                        Text(text = title, maxLines = 9, style = titlesStyles.titleStyle,)
                    }
                    if (subtitle != null) {
                        Text(
                            text = subtitle,
                            modifier = if (title != null) {
                                Modifier
                                    .padding(top = AppDimensions.sizeDp4)
                                    .semantics(mergeDescendants = false, subtitleSemantics)
                            } else {
                                Modifier.padding(top = AppDimensions.sizeDp0)
                            },
                            maxLines = 9,
                            style = titlesStyles.subtitleStyle,
                        )
                    }
                    // The adjustment is shown only when there is no subtitle. Exactly one of this
                    // branch and the one below renders it, depending on isLargeFont.
                    if (isLargeFont && subtitle == null && adjustment != null) {
                        ListItem(
                            model = ItemModel(adjustment),
                            style = listItemStyle.copy(alignment = Alignment.Start),
                        )
                    }
                }
                if (!isLargeFont && subtitle == null && adjustment != null) {
                    ListItem(
                        model = ItemModel(adjustment),
                        style = listItemStyle,
                        modifier =
                            Modifier.Companion.padding(start = AppDimensions.sizeDp16).then(
                                Modifier.Companion.weight(weight = 1f),
                            ),
                    )
                }
                if (pinIcon != null) {
                    Box(
                        modifier =
                            Modifier
                                .padding(start = AppDimensions.sizeDp12)
                                .width(AppDimensions.sizeDp24Wide)
                                .height(AppDimensions.sizeDp24Wide),
                    ) {
                        Image(painter = painterResource(pinIcon.key), contentDescription = pinIcon.title, modifier = pinIcon.modifier,)
                    }
                }
            }
        }
    }
}
