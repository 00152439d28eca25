package mrz

import java.util.Locale

// Clean-up of the text of one field of a machine-readable zone, by the kind of field.

/** An alphabetic field (names, codes) with look-alike digits read as letters. */
internal fun String.decode(): String = CheckDigits.checkDigits(this)

/** A numeric field (dates) with look-alike letters read as digits. */
internal fun String.decodeDigits(): String = CheckDigits.cleanNumeric(this)

/** The optional data without its trailing fillers; null when nothing is left. */
internal fun String.toOptionalData(): String? = trimEnd('<').takeIf { it.isNotEmpty() }

/** The field without the blanks that recognition put into it. */
internal fun String.normalize(): String = CheckDigits.normalizeField(this)

/** The field with its fillers read as spaces, trimmed. */
internal fun String.clean(): String = replace('<', ' ').trim()

/**
 * The country codes a document may name as issuing state or nationality: for each ISO country,
 * its two-letter code mapped to its three-letter code.
 */
internal class DefaultCodes {
    operator fun invoke(): Map<String, String> =
        Locale.getISOCountries().associateWith { Locale("", it).isO3Country }
}
