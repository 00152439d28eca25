package app.ui.util

import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Builds the pattern text for a separator character: a `'.'` gets a
 * looked-up prefix, any other separator is used as is.
 */
private fun Char.toSeparatorPattern(): String = if (this == '.') {
    app.strings.StringLookup.lookup(17190) + this
} else {
    toString()
}

/**
 * Rewrites the locale's grouping separator first, then its decimal separator,
 * using patterns and replacements from the string lookup.
 */
fun String.normalizeNumberSeparators(locale: Locale): String {
    val symbols = DecimalFormatSymbols.getInstance(locale)
    val groupingRegex = Regex(
        app.strings.StringLookup.lookup(17193) +
            symbols.groupingSeparator.toSeparatorPattern() +
            app.strings.StringLookup.lookup(17194),
    )
    return replaceMatches(groupingRegex).replaceRegex(
        Regex(
            app.strings.StringLookup.lookup(17193) +
                symbols.decimalSeparator.toSeparatorPattern() +
                app.strings.StringLookup.lookup(17194),
        ),
        app.strings.StringLookup.lookup(17195),
    )
}

private fun String.replaceMatches(regex: Regex): String = replaceRegex(
    regex,
    app.strings.StringLookup.lookup(17196),
)

private fun String.replaceRegex(regex: Regex, replacement: String): String = replace(regex, replacement)

/** Callers reach the functions of this file through [LocaleNumberUtils], the text passed first. */
object LocaleNumberUtils {
    fun normalizeNumberSeparators(text: String, locale: Locale): String = text.normalizeNumberSeparators(locale)
}
