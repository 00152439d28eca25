/*
 * Converts a nullable Double to and from form-field text for a given locale. format renders the
 * number with NumberTruncator at decimalPlaces digits (three unless set), and toValue reads it
 * back with NumberParser, using the same locale and digit count on both sides.
 */
package app.format2

import app.form4.FormField
import app.validation.Rule as TextFilter
import app.format3.NumberTruncator
import app.logging.AppLog
import numbers.NumberParser
import app.strings.StringLookup
import java.text.ParseException
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Форматтер для полей типа Double.
 * Форматирует число с заданным числом десятичных знаков.
 *
 * @property locale Локаль для форматирования числа (например, для разделителя).
 */
class DoubleFieldAdapter(
    private val locale: Locale,         // Локаль для форматирования числа
    private val decimalPlaces: Int = 3,
    private val initialValue: Double?,
    enabledFlow: StateFlow<Boolean> = MutableStateFlow(true),
    busyFlow: StateFlow<Boolean> = MutableStateFlow(true),
    textStateFlow: StateFlow<Boolean> = MutableStateFlow(true),
    errorStateFlow: StateFlow<String?> = MutableStateFlow(null),
    filters: List<TextFilter> = emptyList(),
) : FormField(
    initialValue,
    enabledFlow,
    busyFlow,
    textStateFlow,
    errorStateFlow,
    filters
) {

    /**
     * The cast requires a Double or null; any other type throws ClassCastException.
     */
    override fun toStringOrNull(value: Any?) = format(value as Double?)
    fun format(value: Double?): String? {
        // A missing value yields null text instead of reaching the formatter.
        if (value == null) return null
        val formattedNumber =
            NumberTruncator.formatDouble(
                value,
                locale,
                decimalPlaces
            )

        return formattedNumber
    }

    /**
     * Null, empty or whitespace-only text gives null without calling the parser.
     */
    override fun toValue(text: String?): Double? =
        text?.takeIf { it.isNotBlank() }?.let {

            try {
                NumberParser.parse(
                    it,
                    locale,
                    decimalPlaces
                )
            } catch (pe: ParseException) {
                // A ParseException is logged with the rejected text appended and becomes null, so
                // bad input reads as no value; other exception types still propagate.
                AppLog.error(pe, StringLookup.decode(44134) + it)
                null
            }
        }
}
