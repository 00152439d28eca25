package app.listrow

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.finance.PriceInfo
import app.format3.AmountFormatter.format
import app.locale.LocaleLocalHolder
import app.ui.quantity.AmountStyle
import app.ui.quantity.showPlainLabel
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.format3.PercentFormatter
import java.math.BigDecimal

/** Callers reach the list row composable through [ListRow]. */
object ListRow {
    /**
     * Draws [model]: its title and subtitle at the start, its price at the end with the amount or
     * percentage of [PriceInfo.WithAmount] / [PriceInfo.WithPercentage] under it.
     */
    @Composable
    fun Show(model: ListRowModel, modifier: Modifier = Modifier) {
        when (model) {
            is ListRowModel.Standard -> {
                val onClick = model.onClick
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
                        .padding(vertical = AppDimensions.sizeDp12),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(text = model.title, style = AppTheme.typography.body)
                        model.subtitle?.let { Text(text = it, style = AppTheme.typography.body) }
                    }
                    model.priceInfo?.let { info ->
                        Column(horizontalAlignment = Alignment.End) {
                            showPlainLabel(amount = info.price, style = AmountStyle.M)
                            val locale = LocaleLocalHolder.localeLocal.current
                            when (info) {
                                is PriceInfo.WithAmount -> Text(text = info.amount.format(locale), style = AppTheme.typography.body)
                                is PriceInfo.WithPercentage -> Text(
                                    text = PercentFormatter.formatPercentDecimal(BigDecimal.valueOf(info.percentage), locale),
                                    style = AppTheme.typography.body,
                                )
                                is PriceInfo.Plain -> Unit
                            }
                        }
                    }
                }
            }
        }
    }
}
