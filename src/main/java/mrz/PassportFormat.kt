/*
 * Gives MrzRecord fixed ranges for a passport-style layout and reads base fields through a lenient
 * OldPassportFormat. derivedKey is built only from slices of the text, with no decoded values.
 */
package mrz

import app.strings.StringLookup

/**
 * [MrzRecord] whose base fields are read by [OldPassportFormat].
 */
internal class PassportFormat(text: String) : MrzRecord(text) {

    override val baseFormat: MrzParser2 by lazy {
        OldPassportFormat(text, true)
    }

    override val nameRange: IntRange = 60..89

    override val checkDigitRange: IntRange = 45..47
    /**
     * The start is at least 15 and one past the base primary result's end. The end is 28 when
     * isExtendedFormat holds, otherwise 29. For example, an end index of 20 gives 21..29.
     */
    override val optionalDataRange: IntRange = Math.max(baseFormat.primaryResult.endIndex() + 1, 15)..
            if (isExtendedFormat()) 28 else 29

    override val compositeCheckRange: IntRange = 59..59

    override val surnameRange: IntRange = 36..36
    override val primaryIdentifier: IntRange = 37..37
    override val documentNumberCheckRange: IntRange = 30..35

    override val optionalCheckRange: IntRange = 44..44

    override val expiryRange: IntRange = 38..43
    /**
     * Only the first slice is formatted; the other three are copied raw. The slices skip index 37,
     * and the last ends at 58.
     */
    override val derivedKey: String = CheckDigits.format(text.substring(5..30)) +
            text.substring(31..36) +
            text.substring(38..44) +
            text.substring(DIGIT_RANGE)

    /**
     * This requires both the document type and the issuing country to equal their looked-up
     * strings.
     */
    private fun isExtendedFormat() =
        documentTypeValue == StringLookup.get(35998) && issuingCountryValue == StringLookup.get(35999)

    private companion object {
        private val DIGIT_RANGE = 48..58
    }
}
