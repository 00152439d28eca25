/*
 * Renders a price row as a settings select item: the optional rate and amount are formatted with
 * the current locale into a description, and the icon is the given adjustment or, when that is
 * null, a rate-only badge.
 */
package app.detail3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.alert.Render
import app.alert.SettingsItem
import app.finance.Adjustment
import app.finance.CurrencyAmount
import app.format3.NumberFormatter
import app.format3.NumberTruncator
import app.locale.LocaleLocalHolder
import app.strings.StringIds2

@Composable
public fun showPrice(
        title: String,
        amount: CurrencyAmount?,
        rate: Double?,
        showRateOnly: Boolean?,
        adjustment: Adjustment?,
        modifier: Modifier = Modifier
) {
    val formattedRate = rate?.let {
        NumberTruncator.formatDouble(
                value = it,
                locale = LocaleLocalHolder.getCurrentThemeNotifier().current,
                optionalDigits = 3
        )
    }
    val formattedAmount = amount?.let {
        NumberFormatter.formatValue(
                amount = it,
                locale = LocaleLocalHolder.getCurrentThemeNotifier().current
        )
    }
    // Description is null whenever rate is null, even if an amount exists; with both present rC
    // gets amount then rate, otherwise the inner null falls through to Ak with the rate alone.
    val description = formattedRate?.let {
        if (formattedAmount != null) {
            stringResource(StringIds2.rC, formattedAmount, formattedRate)
        } else {
            null
        }
                ?: stringResource(StringIds2.Ak, formattedRate)
    }
    Render(
            settingsItem = SettingsItem.SelectItem(
                    title = title,
                    description = description,
                    icon = adjustment ?: buildPriceBadge(showRateOnly, rate)
            ),
            modifier = modifier
    )
}

/**
 * Yields a badge only for showRateOnly true and a non-null rate: (true, 1.5) gives RateOnly(1.5),
 * while (false, 1.5) or (true, null) give null.
 */
private fun buildPriceBadge(showRateOnly: Boolean?, rate: Double?): Adjustment.RateOnly? {
    val badge = if (showRateOnly != null && rate != null) Adjustment.RateOnly(rate = rate) else null
    return if (showRateOnly == true) badge else null
}
