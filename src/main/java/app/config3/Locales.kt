package app.config3

import java.util.Locale

/**
 * The locales that formatting compares against. Only the UK locale is named in the code; the tags
 * of the other two are not, so they stand as the root locale until they are known.
 */
object Locales {
    val ukLocale: Locale = Locale.UK
    val secondLocale: Locale = Locale.ROOT
    val thirdLocale: Locale = Locale.ROOT

    /** [thirdLocale], read as a call. */
    fun thirdLocale(): Locale = thirdLocale

    /** The device's default locale. */
    fun defaultLocale(): Locale = Locale.getDefault()
}
