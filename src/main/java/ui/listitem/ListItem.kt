package ui.listitem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.finance.Adjustment
import app.locale.LocaleLocalHolder
import app.ui.quantity.AmountStyle
import app.ui.quantity.showSuperscriptLabel
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import java.text.NumberFormat

/** What a list item shows: the amounts and rates of an [Adjustment]; nothing when it is null. */
@Immutable
data class ItemModel(val adjustment: Adjustment?)

/**
 * Look of a list item: where its lines align, an optional background, its padding and the amount
 * style of its lines.
 */
@Immutable
data class ListItemStyle(
    val alignment: Alignment.Horizontal = Alignment.End,
    val background: Color? = null,
    val padding: Dp = AppDimensions.sizeDp0,
    val amountStyle: AmountStyle = AmountStyle.S,
) {
    companion object {
        fun defaultStyle(): ListItemStyle = ListItemStyle()

        /** The name some callers reach these styles under. */
        val factory: Companion get() = this

        /** The styles of items shown beside an icon button, reached through ListItemStyle too. */
        val IconButtonStyles: ui.listitem.IconButtonStyles get() = ui.listitem.IconButtonStyles
    }
}

/** Styles of list items shown beside an icon button: the default one and a compact one. */
object IconButtonStyles {
    fun defaultStyle(): ListItemStyle = ListItemStyle(padding = AppDimensions.sizeDp4)

    fun compactStyle(): ListItemStyle = ListItemStyle(amountStyle = AmountStyle.XS)
}

/**
 * Shows [item] with [style]. Callers name the item `item` or `model` and the style `style` or
 * `itemType`; one of each is used, the first when both are given.
 */
@Composable
fun ListItem(
    item: ItemModel? = null,
    style: ListItemStyle? = null,
    modifier: Modifier = Modifier,
    model: ItemModel? = null,
    itemType: ListItemStyle? = null,
) {
    val shown = item ?: model ?: return
    ListItemContent(
        item = shown,
        style = style ?: itemType ?: ListItemStyle.defaultStyle(),
        modifier = modifier,
    )
}

/** The lines of [item], one per amount or rate, aligned and padded as [style] says. */
@Composable
fun ListItemContent(
    item: ItemModel,
    style: ListItemStyle,
    modifier: Modifier = Modifier,
) {
    val adjustment = item.adjustment ?: return
    val locale = LocaleLocalHolder.localeLocal.current
    val background = style.background
    Column(
        modifier = (if (background != null) modifier.background(background) else modifier)
            .padding(style.padding),
        horizontalAlignment = style.alignment,
    ) {
        when (adjustment) {
            is Adjustment.AmountOnly -> showSuperscriptLabel(adjustment.amount, style.amountStyle)
            is Adjustment.AmountWithRate -> {
                showSuperscriptLabel(adjustment.amount, style.amountStyle)
                Text(NumberFormat.getPercentInstance(locale).format(adjustment.rate), style = AppTheme.typography.bodySmall)
            }
            is Adjustment.AmountPair -> {
                showSuperscriptLabel(adjustment.first, style.amountStyle)
                showSuperscriptLabel(adjustment.second, style.amountStyle)
            }
            is Adjustment.AmountWithFee -> {
                showSuperscriptLabel(adjustment.amount, style.amountStyle)
                Text(NumberFormat.getNumberInstance(locale).format(adjustment.fee), style = AppTheme.typography.bodySmall)
            }
            is Adjustment.RateOnly ->
                Text(NumberFormat.getPercentInstance(locale).format(adjustment.rate), style = AppTheme.typography.bodySmall)
        }
    }
}
