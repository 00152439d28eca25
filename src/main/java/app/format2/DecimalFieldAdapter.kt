package app.format2

import app.finance.Code
import app.finance.CurrencyAmount
import app.form4.FormField
import app.validation.Rule as TextFilter
import app.format3.NumberTruncator
import app.logging.AppLog
import numbers.NumberParser
import app.strings.StringLookup
import java.text.ParseException
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * Форматтер для полей типа CurrencyAmount (денежные суммы с указанием кода валюты).
 * Форматирует числовую часть суммы с заданным числом десятичных знаков.
 *
 * @property formatter Объект Code, с которым создаются разобранные суммы.
 * @property locale Локаль для форматирования числа (например, для разделителя).
 */
class DecimalFieldAdapter(
    val formatter: Code,  // Используем Code как formatter
    private val locale: Locale,         // Локаль для форматирования числа
    currency: CurrencyAmount?,
    private val decimalPlaces: Int = 2,
    enabledFlow: StateFlow<Boolean> = MutableStateFlow(true),
    busyFlow: StateFlow<Boolean> = MutableStateFlow(true),
    textStateFlow: StateFlow<Boolean> = MutableStateFlow(true),
    errorStateFlow: StateFlow<String?> = MutableStateFlow(null),
    filters: List<TextFilter> = emptyList(),
    existingTextState: MutableStateFlow<String?>? = null,
) : FormField(
    currency,
    enabledFlow,
    busyFlow,
    textStateFlow,
    errorStateFlow,
    filters,
    existingTextState = existingTextState
) {

    /**
     * Преобразует объект CurrencyAmount в строку для отображения.
     * Использует локаль для форматирования числа.
     *
     * @param value Объект для форматирования.
     * @return Отформатированное число или null, если значение отсутствует.
     */
    override fun toStringOrNull(value: Any?) = format(value as CurrencyAmount?)

    /** The amount entered, or null while the field is disabled, empty or not a number. */
    override val currentValue: CurrencyAmount?
        get() = currentValue() as CurrencyAmount?

    /** The amounts entered, as the text changes. */
    override val valueFlow: Flow<CurrencyAmount?> by lazy { textState.map { toValue(it) } }
    fun format(value: CurrencyAmount?): String? {
        if (value == null) return null
        // Форматирование числовой части
        val formattedNumber =
            NumberTruncator.formatDouble(
                value.value,
                locale,
                decimalPlaces
            )

        // Only the number is returned, so the currency code is not part of the display text.
        return formattedNumber
    }

    /**
     * Преобразует текст обратно в CurrencyAmount.
     *
     * @param text Строка с форматированным числом.
     * @return Объект CurrencyAmount с извлеченным значением Double или null при пустом тексте или ошибке.
     */
    override fun toValue(text: String?): CurrencyAmount? =
        text?.takeIf { it.isNotBlank() }?.let {
            val parsed = try {
                // Parses with the same locale and decimalPlaces that format uses.
                NumberParser.parse(it, locale, decimalPlaces)
            } catch (e: ParseException) {
                // Only ParseException is caught. The failing text is appended to the log message
                // and the field value becomes null; other exceptions propagate.
                AppLog.error(e, StringLookup.decode(43941) + it)
                null
            }
            // The currency code always comes from the constructor's formatter and never from the
            // text, so typed input cannot change it.
            parsed?.let { amount -> CurrencyAmount(formatter, amount) }
        }
}
