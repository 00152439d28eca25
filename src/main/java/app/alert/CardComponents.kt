/*
 * Builds the app's alert card composables from the theme's text styles and dimensions, and adapts
 * each layout to large font scales. ContentCard places an optional icon, a title, one line of
 * secondary text and an optional Adjustment list item inside a rounded card. The card's layout
 * depends on both the Adjustment subtype and the font scale. ContentCard and SwitchCard both draw
 * their secondary text through optionalText, which picks either a captioned icon row or plain body
 * text. SwitchCard adds a Switch beside stacked text, and InputCard forwards its arguments to one
 * of two InfoCard calls depending on whether a leading item is given.
 */
package app.alert

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.action.LabelItem
import app.finance.Adjustment
import app.image.CardVariant
import app.icons.spacer3
import app.icons.spacer7
import app.strings.DrawableIds
import app.strings.StringIds3
import app.ui.theme.AppDimensions
import app.ui.util.FontScaleUtils
import compose.adaptive.AdaptiveLayouts
import app.ui.theme.AppTheme as CardTheme
import ui.listitem.ItemModel
import ui.listitem.ListItem
import ui.listitem.ListItemStyle

/**
 * Chooses one of three layouts. An active adjustment puts the text in a weighted column beside the
 * list item. Otherwise, large fonts stack title, text and list item vertically, while normal fonts
 * set the list item in a row beside the title with the text beneath. For example, an AmountPair
 * under large fonts gets a Start-aligned list item with largeFontStartPadding, and under normal
 * fonts an End-aligned one with sizeDp16.
 */
@Composable
fun ContentCard(
    title: String,
    modifier: Modifier = Modifier,
    text: String? = null,
    iconTitle: String? = null,
    adjustment: Adjustment? = null,
    style: ListItemStyle = ListItemStyle.IconButtonStyles.defaultStyle(),
    icon: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onSemantics: SemanticsPropertyReceiver.() -> Unit = {},
) {
    val textStyles = CardTheme.textStyles
    // IntrinsicSize.Min gives the card a bounded height equal to its content, so the fillMaxHeight
    // children below stretch to the tallest child instead of filling unbounded space.
    // mergeDescendants makes screen readers treat the card as one node.
    Card(
        modifier =
            modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .defaultMinSize(minHeight = 63.dp)
                .semantics(mergeDescendants = true) {},
        shape = RoundedCornerShape(10.dp),
    ) {
        AdaptiveLayouts.AdaptiveStack(
            modifier =
                Modifier
                    .then(
                        onClick?.let {
                            Modifier.clickable(
                                role = Role.Button,
                                onClick = it,
                            )
                        } ?: Modifier,
                    ).fillMaxHeight()
                    .padding(PaddingValues(AppDimensions.sizeDp16)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Read once per composition and reused for the spacer, list item alignment, padding
            // and branch choice below.
            val accessibilityDpi = FontScaleUtils.hasLargeFontScale(LocalContext.current)

            // The spacer only separates the icon from the text, so it is skipped when there is no
            // icon: spacer7 under large fonts, spacer3 otherwise.
            if (icon != null) {
                icon()
                if (accessibilityDpi) {
                    spacer7()
                } else {
                    spacer3()
                }
            }

            // A null adjustment, or one of any subtype not listed in isActiveState, falls through
            // to the else branch.
            if (adjustment != null && adjustment.isActiveState) {
                // Title and body take the width left beside the list item
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = title,
                        maxLines = 9,
                        style = textStyles.titleStyle(),
                    )
                    optionalText(iconTitle, text, onSemantics)
                }
                // The list item's own alignment and start padding switch with the font scale,
                // while it stays beside the text column in both cases.
                ListItem(
                    item = ItemModel(adjustment = adjustment),
                    style =
                        style.copy(
                            alignment = if (accessibilityDpi) Alignment.Start else Alignment.End,
                        ),
                    modifier =
                        Modifier
                            .padding(start = if (accessibilityDpi) AppDimensions.largeFontStartPadding else AppDimensions.sizeDp16)
                            .fillMaxHeight(),
                )
            } else {
                Column {
                    // Under large fonts, nothing shares a row, so each part gets the full card
                    // width.
                    if (accessibilityDpi) {
                        Text(
                            title,
                            modifier = Modifier.weight(1f),
                            maxLines = 9,
                            style = textStyles.titleStyle(),
                        )
                        optionalText(iconTitle, text, onSemantics)
                        adjustment?.let { adjustment ->
                            ListItem(item = ItemModel(adjustment), style = style)
                        }
                    } else {
                        // Title and list item are top-aligned in one row. The secondary text sits
                        // below the row, so it spans the width under both.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            Text(
                                title,
                                modifier = Modifier.weight(1f),
                                maxLines = 9,
                                style = textStyles.titleStyle(),
                            )
                            adjustment?.let {
                                ListItem(
                                    item = ItemModel(adjustment = adjustment),
                                    style = style,
                                    modifier = Modifier.padding(start = AppDimensions.sizeDp16),
                                )
                            }
                        }
                        optionalText(iconTitle, text, onSemantics)
                    }
                }
            }
        }
    }
}

/**
 * True only for AmountWithRate, AmountPair and AmountWithFee. Every other subtype gives false
 * through the else branch and takes the stacked layout in ContentCard.
 */
private val Adjustment.isActiveState: Boolean
    get() =
        when (this) {
            is Adjustment.AmountWithRate -> true
            is Adjustment.AmountPair -> true
            is Adjustment.AmountWithFee -> true
            else -> false
        }

/**
 * The icon is tinted with the caption style's colour so it matches the text. Its top padding grows
 * from sizeDp4 to sizeDp8 under large fonts. Its size comes from scaleDpWithMinimum with the
 * current fontScale, so the icon can follow text scaling.
 */
@Composable
private fun IconTitle(title: String) {
    val parsedStyle = CardTheme.textStyles.captionStyle()
    Row(verticalAlignment = Alignment.Top) {
        val accessibilityDpi = FontScaleUtils.hasLargeFontScale(LocalContext.current)
        Icon(
            painter = painterResource(DrawableIds.captionIcon),
            contentDescription = stringResource(StringIds3.captionIconDescription),
            modifier = Modifier
                .padding(top = if (accessibilityDpi) AppDimensions.sizeDp8 else AppDimensions.sizeDp4, end = AppDimensions.sizeDp4)
                .size(FontScaleUtils.scaleDpWithMinimum(AppDimensions.sizeDp16Wide, LocalDensity.current.fontScale)),
            tint = parsedStyle.color,
        )
        Text(
            text = title,
            modifier = Modifier.padding(top = AppDimensions.sizeDp4),
            maxLines = 9,
            style = parsedStyle,
        )
    }
}

/**
 * Draws at most one element. A non-blank iconTitle wins over text, and null or blank values for
 * both draw nothing. onSemantics is applied only on the plain text path, so the caption row
 * ignores it. mergeDescendants = false keeps the text's own semantics separate within the merged
 * card.
 */
@Composable
private fun optionalText(
    iconTitle: String?,
    text: String?,
    onSemantics: SemanticsPropertyReceiver.() -> Unit,
) {
    when {
        !iconTitle.isNullOrBlank() -> {
            IconTitle(iconTitle)
        }
        !text.isNullOrBlank() -> {
            Text(
                text,
                modifier =
                    Modifier
                        .padding(top = AppDimensions.sizeDp4)
                        .semantics(mergeDescendants = false, onSemantics),
                maxLines = 9,
                style = CardTheme.textStyles.bodyStyle(),
            )
        }
    }
}

/**
 * A card with [title], [subtitle] and the optional body [text] beside a switch that shows
 * [checked]. Tapping the switch calls [onCheckedChange] with no new value, so the caller flips
 * [checked] itself; without it the switch is read-only.
 */
@Composable
fun SwitchCard(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    text: String? = null,
    icon: Adjustment? = null,
    style: ListItemStyle = ListItemStyle.IconButtonStyles.defaultStyle(),
    checked: Boolean = false,
    onCheckedChange: (() -> Unit)? = null,
    semantics: SemanticsPropertyReceiver.() -> Unit = {},
) {
    // Unlike ContentCard, no intrinsic height is set here, because nothing inside fills the
    // maximum height.
    Card(
        modifier = modifier.fillMaxWidth().defaultMinSize(minHeight = 63.dp).semantics(mergeDescendants = true) {},
        shape = RoundedCornerShape(10.dp),
    ) {
        Row(modifier = Modifier.padding(AppDimensions.sizeDp16), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = title, maxLines = 9, style = CardTheme.textStyles.titleStyle())
                Text(text = subtitle, maxLines = 9, style = CardTheme.textStyles.subtitleStyle())
                // Passing null as iconTitle forces the plain body text path, so a caption row
                // never appears here.
                optionalText(null, text, semantics)
                // The adjustment is shown below the text for any subtype, with no isActiveState
                // check.
                icon?.let { ListItem(item = ItemModel(it), style = style) }
            }
            // The adapter discards the Boolean that Switch passes. A null onCheckedChange stays
            // null.
            Switch(checked = checked, onCheckedChange = onCheckedChange?.let { change -> { _: Boolean -> change() } })
        }
    }
}

/**
 * The card of an input item: [InfoCard] drawn as [symbol], with [leading] as its icon. Without a
 * leading icon it is the plain [InfoCard] with [title] as its text.
 */
@Composable
fun InputCard(
    title: String,
    symbol: CardVariant,
    text: String?,
    icon: Adjustment?,
    style: ListItemStyle,
    leading: LabelItem?,
    modifier: Modifier = Modifier,
    trailing: LabelItem? = null,
    onClick: (() -> Unit)? = null,
    semantics: SemanticsPropertyReceiver.() -> Unit = {},
) {
    if (leading != null) {
        // Arguments are passed by position, so their order must match this InfoCard signature
        // exactly.
        InfoCard(modifier, title, symbol, leading, text, icon, style, trailing, onClick, semantics)
    } else {
        // The arguments are remapped: title becomes the card text, text becomes the subtitle, and
        // icon becomes the adjustment. symbol is unused on this path.
        InfoCard(text = title, modifier = modifier, subtitle = text, adjustment = icon, style = style, trailingIcon = trailing, onClick = onClick, subtitleSemantics = semantics)
    }
}
