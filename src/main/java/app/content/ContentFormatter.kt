/*
 * Turns instruction values and conditions into display strings by choosing a formatter for each
 * subtype in a when. Methods that take a Context get the locale from
 * LocaleManager.create(context). The @Composable methods read
 * LocaleLocalHolder.localeLocal.current and stringResource, so they can only run during
 * composition. formatWithTitle puts the resolveTitle text in front of the value and formats some
 * subtypes its own way, passing the rest to formatSection. formatItemWithComposer likewise
 * overrides four condition kinds and passes the others to formatItem.
 */
package app.content

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.annotation.Annotation2.Tag
import app.annotation.Annotation2.Value
import app.domain.Instruction.Condition as Section
import app.finance.CurrencyAmount
import app.format3.AmountFormatter
import app.format3.CurrencyFormatter
import app.format3.DateFormatter
import app.format3.NumberFormatter
import app.format3.NumberTruncator
import app.format3.PercentFormatter
import app.locale.LocaleLocalHolder
import app.locale.LocaleManager
import app.strings.StringIds
import app.strings.StringLookup
import java.util.Locale

object ContentFormatter {
    fun formatWithTitle(section: Value, context: Context, tag: Tag): String {
        val locale = LocaleManager.create(context).locale
        // AmountValue returns here before the title step: the currency amount, a StringLookup
        // string, then the label formatted by NumberFormatter. The result has no resolveTitle
        // prefix.
        if (section is Value.AmountValue) return  CurrencyFormatter.formatCurrencyAmount(section.reference, context.getResources(), LocaleManager.create(context).locale) + StringLookup.get(50318) + NumberFormatter.formatString(section.label, LocaleManager.create(context).locale, context.getString(StringIds.numberLabel), false)
        // These four kinds are formatted differently here than in formatSection. An ObjectValue
        // whose formatLabel returns null falls back to StringLookup.get(50319). Every other kind
        // uses the formatSection text.
        val formattedValue: String = when (section) {
            is Value.TextValue -> NumberFormatter.formatString(section.text, locale, context.getString(StringIds.numberLabel), false)
            is Value.RefValue -> CurrencyFormatter.formatCurrencyAmount(section.reference, context.getResources(), locale)
            is Value.ObjectValue -> AmountText.formatLabel(section.payload, context) ?: StringLookup.get(50319)
            is Value.NumberValue -> context.getResources().getString(StringIds.detailNumberTemplate, NumberTruncator.formatDouble(section.number, locale, 3))
            else -> formatSection(section, context)
        }
        // The result is the title, then a StringLookup string, then the value text.
        return resolveTitle(tag, context) + StringLookup.get(50320) + formattedValue
    }

    /**
     * The when has no else branch, so adding a condition subtype means adding a branch here. The
     * locale comes from the composition local, not from a Context.
     */
    @Composable
    fun formatItem(item: Section): String {
        return when (item) {
            is Section.ScopedCondition -> formatAmountWithLabel(item.instrument, item.note, LocaleLocalHolder.localeLocal.current)
            is Section.ProductCondition -> formatAmount(item.instrument, LocaleLocalHolder.localeLocal.current)
            is Section.DateCondition -> DateFormatter.formatDateComposable(item.date)
            is Section.LabelCondition -> PercentFormatter.formatPercentString(item.label, LocaleLocalHolder.localeLocal.current, false)
            is Section.AmountCondition -> stringResource(StringIds.numberTemplate, NumberTruncator.formatDouble(item.amount, LocaleLocalHolder.localeLocal.current, 3))
            is Section.ReferenceCondition -> item.reference
        }
    }

    /**
     * The when covers all nine Value kinds with no else branch, so it is the fallback that
     * formatWithTitle relies on. DateTemplateValue and RangeValue pass their own resource id to
     * getString, with the date or version as the format argument.
     */
    fun formatSection(item: Value, context: Context): String {
        val locale = LocaleManager.create(context).locale
        return when (item) {
            is Value.AmountValue -> formatAmountWithLabel(item.reference, item.label, locale)
            is Value.RefValue -> formatAmount(item.reference, locale)
            is Value.DateValue -> DateFormatter.formatDate(item.date, locale)
            is Value.DateTemplateValue -> context.getString(item.template, DateFormatter.formatDateForTemplate(item.date, locale))
            is Value.TextValue -> PercentFormatter.formatPercentString(item.text, locale, false)
            is Value.ObjectValue -> AmountText.formatText(item.payload, locale) ?: StringLookup.get(50329)
            is Value.NumberValue -> context.getString(StringIds.numberTemplate, NumberTruncator.formatDouble(item.number, locale, 3))
            is Value.StringValue -> item.text
            is Value.RangeValue -> context.getString(item.field, item.version)
        }
    }

    /**
     * Only ScopedCondition, ProductCondition, LabelCondition and AmountCondition are formatted
     * here. DateCondition and ReferenceCondition fall through to formatItem.
     */
    @Composable
    fun formatItemWithComposer(item: Section): String {
        return when (item) {
            is Section.ScopedCondition -> {
                val locale = LocaleLocalHolder.localeLocal.current
                val title = stringResource(StringIds.numberLabel)
                val amountStr = NumberFormatter.formatString(item.note, locale, title, false)
                val resources = LocalContext.current.resources
                val currencyStr = CurrencyFormatter.formatCurrencyAmount(item.instrument, resources, locale)
                // Unlike formatAmountWithLabel, this puts the currency amount first and the
                // NumberFormatter label after it.
                currencyStr + StringLookup.get(50312) + amountStr
            }
            is Section.ProductCondition -> {
                val resources = LocalContext.current.resources
                CurrencyFormatter.formatCurrencyAmount(item.instrument, resources, LocaleLocalHolder.localeLocal.current)
            }
            is Section.LabelCondition -> NumberFormatter.formatString(item.label, LocaleLocalHolder.localeLocal.current, stringResource(StringIds.numberLabel), false)
            is Section.AmountCondition -> stringResource(StringIds.detailNumberTemplate, NumberTruncator.formatDouble(item.amount, LocaleLocalHolder.localeLocal.current, 3))
            else -> formatItem(item)
        }
    }

    /** [formatSection] under the name the detail rows call. */
    fun formatDetail(item: Value, context: Context): String = formatSection(item, context)

    /** [formatWithTitle] under the name the detail rows call for their spoken description. */
    fun formatMessage(section: Value, context: Context, tag: Tag): String = formatWithTitle(section, context, tag)

    /**
     * A MapTag holds a string resource id that is resolved through the context. A StringTag is
     * returned as written.
     */
    fun resolveTitle(tag: Tag, context: Context): String {
        return when (tag) {
            is Tag.MapTag -> context.getString(tag.index)
            is Tag.StringTag -> tag.text
        }
    }

    /**
     * The output is a StringLookup string, the percent-formatted label, a second StringLookup
     * string, then the amount.
     */
    private fun formatAmountWithLabel(
        amount: CurrencyAmount,
        label: String,
        locale: Locale
    ): String {
        val good = PercentFormatter.formatPercentString(label, locale, false)
        // This shadows the amount parameter with its formatted string. The parameter is only used
        // inside this call.
        val amount = formatAmount(amount, locale)
        return StringLookup.get(50330) + good + StringLookup.get(50331) + amount
    }

    private fun formatAmount(
        amount: CurrencyAmount,
        locale: Locale
    ): String {
        // The value goes through toString and is passed to AmountFormatter together with the
        // currency code and the locale.
        return AmountFormatter.formatAmount(locale, amount.value.toString(), amount.currency.code)
    }
}
