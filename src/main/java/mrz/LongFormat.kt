/*
 * Gives MrzRecord fixed ranges for a longer layout. It reads base fields through a ShortFormat
 * made on first use and builds derivedKey from two formatted slices around the record's decoded
 * values.
 */
package mrz

import app.strings.StringLookup

/**
 * [MrzRecord] whose base fields are read by [ShortFormat].
 */
internal class LongFormat(text: String) : MrzRecord(text) {

    override val baseFormat: MrzParser2 by lazy {
        // The ShortFormat is lenient unless the document type equals the looked-up string.
        ShortFormat(text, documentTypeValue != StringLookup.get(30417))
    }

    override val nameRange: IntRange = 5..43

    override val checkDigitRange: IntRange = 54..56
    override val optionalDataRange: IntRange = 72..85

    override val compositeCheckRange: IntRange = 87..87

    override val surnameRange: IntRange = 63..63
    override val primaryIdentifier: IntRange = 64..64
    override val documentNumberCheckRange: IntRange = 57..62

    override val optionalCheckRange: IntRange = 71..71

    override val expiryRange: IntRange = 65..70

    /**
     * Unlike the other layouts, the tail slice is also passed through CheckDigits.format. Index 86
     * requires the text to be at least 87 characters long.
     */
    override val derivedKey: String = CheckDigits.format(text.substring(44..53)) +
            birthDateValue +
            sexValue +
            expiryDateValue +
            compositeCheckValue +
            CheckDigits.format(text.substring(72..86))
}
