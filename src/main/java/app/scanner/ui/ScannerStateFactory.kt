/*
 * Builds the shared ConverterStore for ScannerNavigator from a Contract. Each contract term is
 * mapped to a time-of-day label formatted for the context's locale. The two payout choices are
 * mapped to their string resources. ScannerNavigator calls this as its default constructor
 * argument.
 */
package app.scanner.ui

import android.content.Context
import app.contract.Choice
import app.contract.Contract
import app.converter.ConverterStore
import app.finance.Code
import app.resources.resolveStringMap
import app.format.TimeFormatter
import app.locale.LocaleManager
import app.strings.StringIds
import app.strings.StringLookup

/** Builds the [ConverterStore] used by [ScannerNavigator]. */
object ScannerStateFactory {

    /**
     * Converts the domain [Contract] into a [ConverterStore] with Android specific helpers.
     */
    fun createState(config: Contract, context: Context): ConverterStore {
        // The same locale goes into the store and into label formatting, so the labels match the
        // store.
        val locale = LocaleManager.of(context).getLocale()
        return ConverterStore(
            code = Code.of(StringLookup.decode(4554)),
            locale = locale,
            contract = config,
            labels = config.terms.associateWith { window ->
                TimeFormatter.formatTimeOfDay(window, context, locale)
            },
            options = context.resolveStringMap(
                Choice.INTEREST_PAY_OUT to StringIds.interestPayOut,
                Choice.GROSS_CAPITALISATION to StringIds.grossCapitalisation
            )
        )
    }
}
