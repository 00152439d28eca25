/*
 * Builds a full-width Compose card that stacks a header block and a column of settings items, in
 * an order that depends on the card type. CardSection only forwards calls to the top-level Card,
 * either under renamed parameters or through invoke. Card chooses the layout branch and passes the
 * card type down to ItemsColumn and Header, which read their padding and text styles from it.
 * Header shows an optional amount beside the title. Below the title it shows either IconTitle or
 * the plain subtitle, and IconTitle adjusts its icon offset to the system font scale.
 */
package app.ui.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.alert.SettingsItem
import app.alert.SettingsItemRenderer
import app.finance.CurrencyAmount
import app.icons.SpacerSizes
import app.strings.DrawableIds
import app.ui.quantity.AmountStyle
import app.ui.quantity.QuantityLabel
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors
import kotlinx.collections.immutable.ImmutableList

/** Callers reach [Card] through [CardSection], under either set of parameter names. */
object CardSection {
    /**
     * Forwards the renamed parameters and leaves amount and iconTitle at their null defaults, so
     * cards built through this path never show an amount or an icon title.
     */
    @Composable
    fun Card(
        type: CardType,
        label: String,
        description: String,
        items: ImmutableList<SettingsItem>,
        modifier: Modifier = Modifier,
    ) = app.ui.card.Card(cardType = type, title = label, subtitle = description, items = items, modifier = modifier)

    /**
     * Lets callers write CardSection(...) like a function call; the arguments go through
     * positionally in Card's own parameter order, including amount and iconTitle.
     */
    @Composable
    operator fun invoke(
        cardType: CardType,
        title: String,
        subtitle: String,
        items: ImmutableList<SettingsItem>,
        modifier: Modifier = Modifier,
        amount: CurrencyAmount? = null,
        iconTitle: String? = null,
    ) = app.ui.card.Card(cardType, title, subtitle, items, modifier, amount, iconTitle)
}

/**
 * Renders either a caption card or a settings card depending on [cardType].
 * Item padding and header padding derive from [CardType].
 */
@Composable
fun Card(
    cardType: CardType,
    title: String,
    subtitle: String,
    items: ImmutableList<SettingsItem>,
    modifier: Modifier = Modifier,
    amount: CurrencyAmount? = null,
    iconTitle: String? = null,
) {
    // The container always fills the width, with 10dp rounded corners and the tonal surface color,
    // whatever the card type.
    androidx.compose.material3.Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = ThemeColors.getTonalSurfaceColor()
        ),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Caption puts the items above the header and passes null for amount and iconTitle
            // even when the caller supplied them; Settings2 puts the header first and keeps both.
            // Any other CardType falls to else and leaves the card empty.
            when (cardType) {
                CardType.Caption -> {
                    ItemsColumn(cardType = cardType, items = items)
                    Header(
                        cardType = cardType,
                        title = title,
                        subtitle = subtitle,
                        amount = null,
                        iconTitle = null,
                    )
                }

                CardType.Settings2 -> {
                    Header(
                        cardType = cardType,
                        title = title,
                        subtitle = subtitle,
                        amount = amount,
                        iconTitle = iconTitle,
                    )
                    ItemsColumn(cardType = cardType, items = items)
                }

                else -> Unit
            }
        }
    }
}

/**
 * Renders the settings items of the card.
 */
@Composable
private fun ItemsColumn(
    cardType: CardType,
    items: ImmutableList<SettingsItem>,
) {
    // The padding from cardType wraps the whole list, so it adds no space between items; that
    // spacing comes from the per-item modifier below.
    Box(modifier = Modifier.padding(cardType.getPadding())) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Every item except the last gets merged semantics and 8dp of bottom padding, so the
            // gaps fall only between items. With three items, indices 0 and 1 get that modifier
            // and index 2 gets a plain Modifier. An empty list draws only the padded box.
            items.forEachIndexed { index, item ->
                SettingsItemRenderer.Render(
                    item = item,
                    modifier = if (index < items.size - 1) {
                        Modifier
                            .semantics(
                                mergeDescendants = true,
                                properties = {},
                            )
                            .padding(
                                0.dp,
                                0.dp,
                                0.dp,
                                AppDimensions.getSizeDp8(),
                            )
                    } else {
                        Modifier
                    },
                )
            }
        }
    }
}

/**
 * Renders the card heading block with the title, the optional amount and the subtitle.
 */
@Composable
private fun Header(
    cardType: CardType,
    title: String,
    subtitle: String,
    amount: CurrencyAmount?,
    iconTitle: String?,
) {
    // Merging descendants under a heading property lets accessibility services read the title,
    // amount and subtitle as one heading node.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(cardType.getHeaderPadding())
            .semantics(
                mergeDescendants = true,
                properties = {
                    heading()
                },
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // A weight of 1f gives the title all the width the amount does not use, so the title
            // wraps instead of pushing the amount out of the row.
            Text(
                text = title,
                modifier = Modifier.weight(
                    weight = 1f,
                ),
                style = cardType.getTitleStyle().invoke(),
            )
            // The amount label appears only when amount is non-null, set 16dp away from the title.
            amount?.let {
                QuantityLabel.showSuperscriptLabel(
                    money = it,
                    rank = AmountStyle.M,
                    modifier = Modifier.padding(start = AppDimensions.getSizeDp16()),
                )
            }
        }
        SpacerSizes.spacer9()
        // A null or empty iconTitle falls back to the subtitle, so an empty string never produces
        // a blank icon row.
        if (!iconTitle.isNullOrEmpty()) {
            IconTitle(text = iconTitle)
        } else {
            Text(
                text = subtitle,
                style = cardType.getSubtitleStyle().invoke(),
            )
        }
    }
}

/**
 * Renders the icon title shown in place of the subtitle.
 */
@Composable
private fun IconTitle(text: String) {
    // The icon title typography is copied with the on-primary alpha color, and the icon tint reads
    // that same color, so icon and text always match.
    val style = AppTheme.getTypography().getIconTitleStyle().copy(
        color = ThemeColors.getOnPrimaryAlpha30(),
    )
    // Font scale is read from the current context's resource configuration and feeds only the
    // icon's top offset below.
    val resources = LocalContext.current.resources
    val configuration = resources.configuration
    val fontScale = configuration.fontScale
    // Shifts the icon down as the font scale grows so it stays aligned with the text.
    val fontScaleMultiplier = (fontScale - 1.toFloat()).coerceAtLeast(0f)

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The icon is decorative and the text beside it carries the meaning. Top padding is 8dp ×
        // (fontScale − 1), never below 0dp. At font scale 1.0 it is 0dp, and at 1.5 it is 4dp.
        Icon(
            painter = painterResource(DrawableIds.ic_icon_title),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    0.dp,
                    AppDimensions.getSizeDp8() * fontScaleMultiplier,
                    AppDimensions.getSizeDp4(),
                    0.dp,
                )
                .height(AppDimensions.getSizeDp16Wide()),
            tint = style.color,
        )
        // The text uses the same style object as the icon tint, so a change to the color here also
        // recolors the icon.
        Text(text = text, style = style)
    }
}
