/*
 * Wraps a Context to supply localized text for the dividend screens. Properties are getters, so
 * each access reads the resource again instead of caching it. The locale defaults to the one
 * LocaleManager gives for the context and is used only for ordinal formatting.
 */
package app.dividend.ui

import android.content.Context
import app.domain.Frequency
import app.format3.DateFormatter
import app.locale.LocaleManager
import app.strings.StringIds
import java.util.Locale

/**
 * Provides localized strings.
 */
class LocalizedStrings(
    private val context: Context,
    private val locale: Locale = LocaleManager.from(context).locale,
) {
    val header: String get() = context.getString(StringIds.header)
    val emptyMessage: String get() = context.getString(StringIds.emptyMessage)
    fun hideMessage(format: String): String =
        context.getString(StringIds.hideMessage, format)
    fun notReceivedMessage(format: String): String =
        context.getString(StringIds.notReceivedMessage, format)
    /**
     * The value is turned into an ordinal for the held locale by DateFormatter, and the result is
     * substituted into the ordinalFormat resource.
     */
    fun formatAmount(value: Int): String =
        context.getString(StringIds.ordinalFormat, DateFormatter.formatOrdinal(value, locale))
    /** The title for a capitalization of [name]. */
    fun getNamedMessage(name: String): String =
        context.getString(StringIds.namedMessage, name)
    /** The title for a distribution of [name]. */
    fun getPrefixedMessage(name: String): String =
        context.getString(StringIds.prefixedMessage, name)
    val hintText: String get() = context.getString(StringIds.hintText)
    val buttonLabel: String get() = context.getString(StringIds.buttonLabel)
    val message: String get() = context.getString(StringIds.message)
    val providers: String get() = context.getString(StringIds.providers)

    /** The string resource [id]. */
    fun lookup(id: Int): String = context.getString(id)

    /** Human-readable label for a [Frequency] value. */
    fun frequencyLabel(frequency: Frequency?): String = when (frequency) {
        Frequency.MONTHLY -> context.getString(StringIds.frequencyMonthly)
        Frequency.ONETIME  -> context.getString(StringIds.frequencyOneTime)
        else               -> context.getString(StringIds.frequencyOther)
    }
}
