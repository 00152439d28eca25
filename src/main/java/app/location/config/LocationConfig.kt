package app.location.config

import app.finance.Code
import app.finance.CurrencyAmount
import app.format2.DecimalFieldAdapter
import app.validation.AmountThresholdValidator
import app.validation.RequiredRule
import app.validation.ThresholdValidator
import status.LocationStatus
import java.util.Locale

/**
 * The form state of the location screens: the monthly amount field, kept between [minMonthly]
 * and [maxMonthly] (both inclusive), and the location status fields.
 */
class LocationConfig(
    currency: Code,
    val minMonthly: CurrencyAmount,
    val maxMonthly: CurrencyAmount,
    locale: Locale,
) {
    /** The monthly amount field; required and checked against both monthly bounds. */
    val formatter: DecimalFieldAdapter = DecimalFieldAdapter(
        currency,
        locale,
        null,
        filters = listOf(
            RequiredRule,
            AmountThresholdValidator(locale, true) { minMonthly.value },
            ThresholdValidator(locale, true) { maxMonthly.value },
        ),
    )

    /** The location status fields. */
    val locationStatus: LocationStatus = LocationStatus()
}
