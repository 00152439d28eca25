package app.format2

import app.form4.FormField
import app.validation.Rule as TextFilter
import app.format3.DateFormatter
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Form field adapter for LocalDate values with custom date formatting.
 * Converts between LocalDate objects and string representations
 * using localized date formats.
 *
 * @param date Initial date value
 * @param locale Locale for date formatting
 * @param busyFlow Field state flow
 * @param textStateFlow Field state flow
 * @param errorStateFlow Field error state flow
 * @param enabledFlow Field state flow
 * @param filters Text processing filters
 * @param readOnly Indicates if the field is read-only
 */
class DateFieldAdapter(
    date: LocalDate?,
    private val locale: Locale,
    busyFlow: StateFlow<Boolean> = MutableStateFlow(true),
    textStateFlow: StateFlow<Boolean> = MutableStateFlow(true),
    errorStateFlow: StateFlow<String?> = MutableStateFlow(null),
    enabledFlow: StateFlow<Boolean> = MutableStateFlow(true),
    filters: List<TextFilter> = emptyList(),
    readOnly: Boolean = false,

    ) : FormField(
    date, 
    enabledFlow, 
    busyFlow, 
    textStateFlow, 
    errorStateFlow, 
    filters,
    readOnly,
) {


    /**
     * Formats a LocalDate to a localized string representation.
     *
     * @param value LocalDate value to format
     * @return Formatted date string or null if date is null
     */
    /** The date entered, or null while the field is disabled or empty. */
    override val currentValue: LocalDate?
        get() = currentValue() as LocalDate?

    /** The date entered, the same as [currentValue]. */
    val date: LocalDate?
        get() = currentValue

    /** The dates entered, as the text changes. */
    override val valueFlow: Flow<LocalDate?>
        get() = super.valueFlow.map { it as LocalDate? }

    override fun toStringOrNull(value: Any?) = format(value as LocalDate?)
    fun format(value: LocalDate?): String? {
        // A null date shows no text rather than an empty string.
        if (value == null) return null

        // Display uses the long date format with the field's locale, the same locale that toValue
        // passes to parseDate.
        return DateFormatter.formatDateLong(
            date = value,
            locale = locale
        )
    }

    /**
     * Parses a formatted date string back to a LocalDate object.
     * Uses the same locale as formatting.
     *
     * @param text Formatted date string
     * @return Parsed LocalDate or null if the text is null or empty
     */
    override fun toValue(text: String?): LocalDate? {
        // This checks isNotEmpty rather than isNotBlank, as the numeric adapters do, so
        // whitespace-only text still goes to parseDate.
        return if (text != null && text.isNotEmpty()) {
            // Nothing is caught here, so any exception thrown by parseDate reaches the caller.
            DateFormatter.parseDate(text, locale)
        } else {
            null
        }
    }

}
