/*
 * Draws a rounded card with a title, an optional subtitle, an optional adjustment item beside the
 * title, and optional 24dp leading and trailing icons. The SelectKind supplies the title and
 * subtitle text styles. Whether a leading icon is present decides the content padding. Semantics
 * from the card's descendants merge into one node that carries ButtonSemantics.instance. A click
 * handler is attached inside the card only when onClick is given.
 */
package app.alert

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.image.SelectKind
import app.ui.theme.AppDimensions
import ui.listitem.ItemModel
import ui.listitem.ListItem
import ui.listitem.ListItemStyle

/**
 * Each optional parameter adds one piece of content: subtitle, adjustment, leadingIcon,
 * trailingIcon and onClick each show or enable something only when non-null.
 */
@Composable
fun InfoCard(
    text: String,
    modifier: Modifier = Modifier,
    kind: SelectKind = SelectKind.DefaultThemeProvider,
    subtitle: String? = null,
    adjustment: app.finance.Adjustment? = null,
    style: ListItemStyle = ListItemStyle.factory.defaultStyle(),
    leadingIcon: app.action.LabelItem? = null,
    trailingIcon: app.action.LabelItem? = null,
    onClick: (() -> Unit)? = null,
    subtitleSemantics: SemanticsPropertyReceiver.() -> Unit = {}
) {
    val textStyles = kind.textStyles()

    // Without a leading icon, the padding is sizeDp16 on both sides and sizeDp12 top and bottom.
    // With one, only the start side drops to sizeDp12, and the end stays at sizeDp16.
    val contentPadding: PaddingValues = if (leadingIcon == null) {
        PaddingValues(
            horizontal = AppDimensions.sizeDp16,
            vertical = AppDimensions.sizeDp12
        )
    } else {
        PaddingValues(
            start = AppDimensions.sizeDp12,
            top = AppDimensions.sizeDp12,
            end = AppDimensions.sizeDp16,
            bottom = AppDimensions.sizeDp12
        )
    }

    // IntrinsicSize.Min height gives the card a definite height, so the Column's fillMaxHeight can
    // stretch to the tallest child instead of unbounded space. The 63dp minimum keeps short
    // one-line cards from shrinking below that. Merging descendants makes accessibility services
    // read the title, subtitle and icon descriptions as one node.
    val cardModifier = modifier
        .height(IntrinsicSize.Min)
        .defaultMinSize(minHeight = 63.dp)
        .semantics(
            mergeDescendants = true,
            properties = ButtonSemantics.instance
        )

    Card(
        modifier = cardModifier,
        shape = RoundedCornerShape(
            10.dp
        )
    ) {
        // Clickable is applied before padding, so the touch target and ripple cover the padded
        // area and not just the text. When onClick is null, a plain Modifier is used and the
        // content is not clickable.
        val contentModifier = (if (onClick != null)
            Modifier.clickable(
                role = Role.Button,
                onClick = onClick
            ) else Modifier).padding(contentPadding)

        Box(
            modifier = contentModifier,
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (leadingIcon != null) {
                    // The leading icon sits in a fixed sizeDp24Wide square with a sizeDp12 gap
                    // after it. fillMaxSize on the image scales it to that square on top of
                    // whatever modifier the LabelItem carries.
                    Box(
                        modifier = Modifier
                            .padding(
                                end = AppDimensions.sizeDp12
                            )
                            .width(AppDimensions.sizeDp24Wide)
                            .height(AppDimensions.sizeDp24Wide),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Image(
                            painter = painterResource(leadingIcon.key),
                            contentDescription = leadingIcon.title,
                            modifier = leadingIcon.modifier.fillMaxSize()
                        )
                    }
                }

                // weight(1f) gives the text column all the width left after the fixed-size icons,
                // so long text wraps instead of pushing the icons off the card.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Weighting the title leaves the adjustment item its own measured width,
                        // and the title wraps beside it for up to 9 lines.
                        Text(
                            text = text,
                            modifier = Modifier
                                .weight(1f),
                            maxLines = 9,
                            style = textStyles.titleStyle()
                        )

                        // The adjustment is wrapped in an ItemModel and drawn with the caller's
                        // style, sizeDp16 from the title.
                        adjustment?.let {
                            ListItem(
                                ItemModel(adjustment),
                                style,
                                Modifier.padding(
                                    start = AppDimensions.sizeDp16
                                ).height(IntrinsicSize.Min)
                            )
                        }
                    }
                    // This row is emitted even when subtitle is null; it is then empty and adds no
                    // height.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        if (subtitle != null) {
                            // subtitleSemantics is applied to the subtitle alone, but because the
                            // card merges descendants, these properties end up in the card's
                            // single node.
                            Text(
                                text = subtitle,
                                modifier = Modifier
                                    .padding(
                                        top = AppDimensions.sizeDp4
                                    )
                                    .semantics(
                                        properties = subtitleSemantics
                                    ),
                                maxLines = 9,
                                style = textStyles.subtitleStyle()
                            )
                        }
                    }
                }
                // The trailing icon mirrors the leading one, except its sizeDp12 gap is on the
                // start side, separating it from the text column.
                if (trailingIcon != null) {
                    Box(
                        modifier = Modifier
                            .padding(start = AppDimensions.sizeDp12)
                            .width(AppDimensions.sizeDp24Wide)
                            .height(AppDimensions.sizeDp24Wide),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Image(
                            painter = painterResource(trailingIcon.key),
                            contentDescription = trailingIcon.title,
                            modifier = trailingIcon.modifier.fillMaxSize()
                        )
                    }
                }
            }
        }

    }
}
