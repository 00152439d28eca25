/*
 * Formats and parses java.time dates and times with fixed patterns and a caller-given locale, and
 * builds ordinal number text for a few locales. Each call builds a fresh DateTimeFormatter, and
 * the nullable variants return a fixed fallback text for null. The Composable variants read the
 * locale from localeLocal, so they can only run inside composition.
 */
package app.format3

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.config3.Locales
import app.locale.localeLocal
import app.strings.StringIds3
import app.strings.bk_2
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

object DateFormatter {

    @Composable
    fun formatTimeComposable(
        time: LocalDateTime?,
    ): String = formatTime(
        time = time,
        locale = localeLocal.current,
    )

    fun formatTime(
        time: LocalDateTime?,
        locale: Locale,
    ): String = DateTimeFormatter.ofPattern(
        bk_2.a(49672),
        locale,
    ).let { formatter ->
        time?.format(formatter)
    } ?: bk_2.a(49673)

    /** [formatTime], under the name the account screen calls it by. */
    fun format(time: LocalDateTime?, locale: Locale): String = formatTime(time, locale)

    /**
     * when(locale) matches with equals, so a locale that differs from a Locales entry in country
     * or variant falls through to the plain number.
     */
    fun formatOrdinal(
        number: Int,
        locale: Locale,
    ) = when (locale) {
        // The suffix follows the last digit, and 11, 12 and 13 are excluded by checking the last
        // two digits. For example, 21 takes the first suffix, while 11 falls to the last one. mod
        // keeps the result non-negative, so -1 is treated like 9.
        Locales.ukLocale -> when {
            number.mod(10) == 1 && number.mod(100) != 11 -> "$number${bk_2.a(49675)}"
            number.mod(10) == 2 && number.mod(100) != 12 -> "$number${bk_2.a(49676)}"
            number.mod(10) == 3 && number.mod(100) != 13 -> "$number${bk_2.a(49677)}"
            else -> "$number${bk_2.a(49678)}"
        }

        Locales.secondLocale, Locales.thirdLocale -> "$number${bk_2.a(49679)}"
        else -> number.toString()
    }

    fun formatDate(
        date: LocalDate?,
        locale: Locale,
    ): String = DateTimeFormatter.ofPattern(bk_2.a(49681), locale).let { formatter ->
        date?.format(formatter)
    } ?: bk_2.a(49682)

    /** The date as [formatDate] gives it, for filling into a string template. */
    fun formatDateForTemplate(date: LocalDate?, locale: Locale): String = formatDate(date, locale)

    @Composable
    fun formatDateComposable(
        date: LocalDate,
    ): String = formatDateLong(
        date = date,
        locale = localeLocal.current,
    )

    fun formatDateLong(
        date: LocalDate,
        locale: Locale,
    ): String = DateTimeFormatter.ofPattern(
        bk_2.a(49687),
        locale
    ).let { date.format(it) }

    fun formatDateShort(
        date: LocalDate?,
        locale: Locale,
    ): String = DateTimeFormatter.ofPattern(
        bk_2.a(49690),
        locale,
    ).let { formatter ->
        date?.format(formatter)
    } ?: bk_2.a(49691)

    /**
     * stringResource resolves the pattern for the current configuration, so the date layout can
     * differ between resource sets.
     */
    @Composable
    fun formatDateWithLabel(date: LocalDate): String = formatDateWithPattern(
        date = date,
        pattern = stringResource(StringIds3.labelDatePattern),
        locale = localeLocal.current
    )

    fun formatDateWithPattern(
        date: LocalDate,
        pattern: String,
        locale: Locale,
    ): String = DateTimeFormatter.ofPattern(pattern, locale).let { formatter ->
        date.format(formatter)
    }

    /**
     * Throws DateTimeParseException when dateStr does not match the pattern; unlike the format
     * functions, there is no fallback.
     */
    fun parseDate(dateStr: String, locale: Locale): LocalDate =
        LocalDate.parse(
            dateStr,
            DateTimeFormatter.ofPattern(bk_2.a(49700), locale),
        )

    /**
     * Default arguments are evaluated on each call, so the default dateTime is the current time in
     * zoneId, which is UTC unless another zone is passed.
     */
    fun formatDateTime(
        locale: Locale,
        zoneId: ZoneId = ZoneOffset.UTC,
        dateTime: LocalDateTime = LocalDateTime.now(zoneId),
    ): String = DateTimeFormatter.ofPattern(bk_2.a(49705), locale).let { formatter ->
        dateTime.format(formatter)
    } ?: bk_2.a(49706)
}
