package app.validation

import app.strings.bk_2
import java.util.Locale

/**
 * Validates International Bank Account Numbers (IBANs).
 *
 * Checks the format against a prefix-specific pattern, with a fallback pattern
 * for other inputs, and validates using the ISO 7064 mod-97-10 checksum algorithm.
 */
object IbanValidator : Rule {
    private val firstPrefixPattern = Regex(
        bk_2.a(45696),
        RegexOption.IGNORE_CASE,
    )
    private val secondPrefixPattern = Regex(
        bk_2.a(45697),
        RegexOption.IGNORE_CASE,
    )
    private val defaultPattern = Regex(
        bk_2.a(45698),
        RegexOption.IGNORE_CASE,
    )

    override val errorCode: Rule.AmountErrorCode
        get() = Rule.AmountErrorCode.WRONG_FORMAT

    override fun validate(input: String?): Boolean {
        val cleaned = input?.replace(bk_2.a(45703), bk_2.a(45704))
        // Prefixes are tested in order, ignoring case; defaultPattern also splits groups for the
        // checksum.
        val pattern = when {
            cleaned?.startsWith(bk_2.a(45705), ignoreCase = true) == true -> firstPrefixPattern
            cleaned?.startsWith(bk_2.a(45706), ignoreCase = true) == true -> secondPrefixPattern
            else -> defaultPattern
        }
        return (cleaned == null || pattern.matches(cleaned)) &&
            passesMod97(cleaned?.uppercase(Locale.ROOT))
    }

    /** ISO 7064 mod-97-10 checksum validation. */
    private fun passesMod97(iban: String?): Boolean {
        val groups = defaultPattern.find(iban ?: bk_2.a(45699))?.groupValues ?: return false
        // Groups 3, 1, 2 are reordered; each replaced match becomes its first character's code
        // minus 55, so A (65) becomes 10.
        val rearranged = "${groups[3]}${groups[1]}${groups[2]}"
            .replace(Regex(bk_2.a(45700))) { (it.value[0].code - 55).toString() }
        // Reduces the number piece by piece modulo 97.
        val checkValue = Regex(bk_2.a(45701))
            .findAll(rearranged)
            .map { match -> match.groupValues[0] }
            .toList()
            .fold(bk_2.a(45702)) { acc, text -> (acc + text).toInt().mod(97).toString() }
        // A valid mod-97-10 checksum leaves remainder 1.
        return checkValue.toInt() == 1
    }
}
