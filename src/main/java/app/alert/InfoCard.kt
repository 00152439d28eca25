/*
 * Two composables that draw a rounded card with an icon or image, a title, a subtitle and an
 * optional adjustment list item. The top-level function derives padding and icon size from whether
 * the variant is filled and reads the font scale from LocalDensity. The object's render method
 * reads the font scale from the Android configuration and also exposes a message as accessibility
 * text. In both, a font scale of 1.5 or more moves the adjustment from beside the texts to below
 * them. Neither keeps state, and each attaches click handling only when onClick is non-null.
 */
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
import app.action.LabelItem
import app.finance.Adjustment
import app.image.CardVariant
import app.ui.theme.AppDimensions
import ui.listitem.ItemModel
import ui.listitem.ListItem
import ui.listitem.ListItemStyle
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import app.strings.DrawableIds
import app.strings.StringIds3
import app.ui.typography.CardTypography

/**
 * Lays out icon, texts, an optional adjustment and an optional pin in one row, inside a card that
 * merges its descendants' semantics so accessibility services read it as one node. The filled
 * variant gets 8dp start padding and a 32-wide icon; every other variant gets 12dp and a 24-wide
 * icon.
 */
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
    // Only the filled variant counts as filled, so any other variant takes the non-filled padding
    // and icon size.
    val isFilled: Boolean = variant == cardVariantFilled
    val titlesStyles: CardTextStyleGroup = variant.textStyles()
    val adjustedHorizontalPadding = if (isFilled) AppDimensions.sizeDp8 else AppDimensions.sizeDp12
    val iconSize: Dp = (if (isFilled) AppDimensions.sizeDp32Wide else AppDimensions.sizeDp24Wide)
    // A scale of 1.3 keeps the adjustment beside the texts, while 1.5 or more moves it into the
    // text column.
    val isLargeFont: Boolean = LocalDensity.current.fontScale >= 1.5f

    // IntrinsicSize.Min height gives the inner Row's fillMaxHeight a definite value: the tallest
    // child, but never less than 63dp.
    Card(
        shape = RoundedCornerShape(10.dp),
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .defaultMinSize(minHeight = 63.dp)
            .semantics(mergeDescendants = true) {},
    ) {
        // Clickable is applied before padding, so the touch area and ripple cover the padded edges
        // too. Both branches use the same padding, and only the start value changes with the
        // variant.
        val cardModifier = if (onClick == null) {
            Modifier
                .padding(
                    start = adjustedHorizontalPadding,
                    top = AppDimensions.sizeDp12,
                    end = AppDimensions.sizeDp12,
                    bottom = AppDimensions.sizeDp12,
                )
        } else {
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
                // The icon's end gap follows its size: the 24-wide icon gets 12dp and the 32-wide
                // filled icon gets 8dp.
                Box(
                    modifier =
                        Modifier
                            .padding(end = if (iconSize == AppDimensions.sizeDp24Wide) AppDimensions.sizeDp12 else AppDimensions.sizeDp8)
                            .width(iconSize)
                            .height(iconSize),
                ) {
                    Image(painter = painterResource(icon.key), contentDescription = icon.title, modifier = icon.modifier)
                }
                // The column takes the leftover width only when a subtitle exists. Without one it
                // wraps its content, so the weighted adjustment item in the row can take that
                // width instead.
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
                        // The subtitle gets a 4dp top gap only when a title sits above it.
                        // subtitleSemantics is applied without merging, so callers can add
                        // properties to the subtitle node inside the card's merged node.
                        Text(
                            text = subtitle,
                            modifier = if (title != null) {
                                Modifier
                                    .padding(top = AppDimensions.sizeDp4)
                                    .semantics(mergeDescendants = false, subtitleSemantics)
                            } else {
                                Modifier
                                    .padding(top = AppDimensions.sizeDp0)
                                    .semantics(mergeDescendants = false, subtitleSemantics)
                            },
                            maxLines = 9,
                            style = titlesStyles.subtitleStyle,
                        )
                    }
                    // The adjustment appears only when there is no subtitle. With a large font it
                    // sits in the column under the title and is forced to start alignment.
                    if (isLargeFont && subtitle == null && adjustment != null) {
                        ListItem(
                            model = ItemModel(adjustment),
                            style = listItemStyle.copy(alignment = Alignment.Start),
                        )
                    }
                }
                // This condition and the one inside the column differ only in isLargeFont, so at
                // most one adjustment item is drawn. Here it sits beside the texts with a 16dp gap
                // and weight 1, filling the rest of the row.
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
                // The pin is a fixed 24-wide square at the row's end, after the texts and any
                // adjustment.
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

/**
 * Holds a second card layout in which the title is required and the adjustment does not depend on
 * the subtitle.
 */
object InfoCard {

    /**
     * The message is never drawn. It only becomes the semantic text of the content box, and with
     * the card's merged semantics it joins the visible texts for accessibility.
     */
    @Composable
    fun render(
        title: String,
        message: String,
        modifier: Modifier = Modifier,
        subtitle: String? = null,
        adjustment: Adjustment? = null,
        style: ListItemStyle = ListItemStyle.defaultStyle(),
        showImage: Boolean = false,
        onClick: (() -> Unit)? = null,
        semantics: SemanticsPropertyReceiver.() -> Unit = {}
    ) {
        val textStyles = CardTypography.current()
        // The end padding narrows to 8dp when the trailing image is shown, since the image brings
        // its own 16dp start padding.
        val contentPadding = PaddingValues(
            start = AppDimensions.getSizeDp16(),
            top = AppDimensions.getSizeDp12(),
            end = if (showImage) AppDimensions.getSizeDp8() else AppDimensions.getSizeDp16(),
            bottom = AppDimensions.getSizeDp12(),
        )
        Card(
            modifier = modifier
                .height(IntrinsicSize.Min)
                .defaultMinSize(minHeight = 63.dp)
                .semantics(mergeDescendants = true) {},
            shape = RoundedCornerShape(10.dp),
        ) {
            // This only picks between a clickable and a plain modifier, and padding is chained
            // after it, so the click area includes the padding.
            val withClickable = Modifier.let { mod ->
                if (onClick != null) {
                    mod.clickable(
                        role = Role.Button, onClick = onClick
                    )
                } else {
                    mod
                }
            }
            // Content is aligned to the top start, and the whole row sits inside this padded,
            // optionally clickable box.
            Box(
                modifier = withClickable
                    .padding(contentPadding)
                    .semantics { text = AnnotatedString(message) },
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Unlike the top-level function, the scale is read from the context's resource
                    // configuration, not from LocalDensity.
                    val context = LocalContext.current
                    // With a large font scale the list item moves below the texts.
                    val mFontScaleLarge =
                        context.resources.configuration.fontScale >= 1.5f
                    // Used as a weight twice: the column takes the row width left after the
                    // optional image, and the title takes the width left after the adjustment.
                    val remainingSpace = 1f
                    Column(
                        modifier = Modifier
                            .weight(remainingSpace)
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top,
                        ) {
                            Text(
                                text = title,
                                style = textStyles.primary(),
                                maxLines = 9,
                                modifier = Modifier.weight(remainingSpace),
                            )
                            // With a normal font scale the adjustment sits on the title's line, to
                            // its right with a 16dp gap. This happens whether or not there is a
                            // subtitle.
                            if (!mFontScaleLarge && (adjustment != null)) {
                                ListItem(
                                    model = ItemModel(adjustment),
                                    itemType = style,
                                    modifier = Modifier
                                        .padding(start = AppDimensions.getSizeDp16())
                                        .height(IntrinsicSize.Min)
                                )
                            }
                        }
                        // A null subtitle draws nothing. Otherwise the caller's semantics block is
                        // applied to this text.
                        subtitle?.let { subtitle ->
                            Text(
                                text = subtitle,
                                style = textStyles.secondary(),
                                maxLines = 9,
                                modifier = Modifier
                                    .padding(top = AppDimensions.getSizeDp4())
                                    .semantics(properties = semantics)
                            )
                        }
                        // With a large font the adjustment drops under the subtitle (or under the
                        // title if there is none). It mirrors the check above, so only one of the
                        // two is drawn.
                        if (mFontScaleLarge && (adjustment != null)) {
                            ListItem(
                                model = ItemModel(adjustment),
                                itemType = style,
                                modifier = Modifier
                                    .padding(top = AppDimensions.getSizeDp8())
                            )
                        }
                    }
                    // The image is a fixed drawable with a string-resource description. Its 16dp
                    // height includes no vertical padding, and its 16dp start padding separates it
                    // from the column.
                    if (showImage) {
                        Image(
                            painter = painterResource(DrawableIds.icon),
                            contentDescription = stringResource(StringIds3.label),
                            modifier = Modifier
                                .height(16.dp)
                                .padding(start = AppDimensions.getSizeDp16())
                        )
                    }
                }
            }
        }
    }
}
