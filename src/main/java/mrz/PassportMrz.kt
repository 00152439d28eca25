/*
 * Turns one raw line into a passport record by cutting fixed slices: characters 5–29 and 49–62 are
 * formatted into name fields, and these plus 30–48 and the inherited birth date, sex and secondary
 * identifier values are joined into derivedKey.
 */
package mrz

import app.strings.StringLookup

internal class PassportMrz(
    rawLine: String,
) : MrzRecord(rawLine) {
    private val shortForm: MrzParser2 = ShortMrz(rawLine)
    /**
     * Lazy because issuingCode and issuingState are declared below; an eager initializer would run
     * before they are assigned and would read null.
     */
    override val lines: String by lazy {
        issuingCode + StringLookup.get(3780) + issuingState
    }

    private val expiryDate: String = StringLookup.get(35544)

    private val compositeCheck: String = StringLookup.get(35545)

    private val documentNumber: String = compositeCheck

    /**
     * rawLine needs at least 63 characters, otherwise substring throws while the object is being
     * built.
     */
    private val composite: String =
        StringLookup.get(35546) +
            CheckDigits.normalizeCompositePart(rawLine.substring(5 until 30)) +
            rawLine.substring(30 until 49) +
            CheckDigits.normalizeCompositePart(rawLine.substring(49 until 63)) +
            birthDateValue +
            sexValue +
            secondaryIdentifier

    private val issuingState: String =
        CheckDigits.formatName(
            rawLine.substring(49 until 63).replace(StringLookup.get(35547), StringLookup.get(35548)),
        )

    private val issuingCode: String = CheckDigits.formatName(rawLine.substring(5 until 30))

    override val baseFormat: MrzParser2 get() = shortForm

    override val expiryDateValue: String get() = expiryDate

    override val documentNumberValue: String get() = documentNumber

    override val compositeCheckValue: String get() = compositeCheck

    override val derivedKey: String get() = composite

    /**
     * Ranges are inclusive, so 63..68 spans six positions and each range below spans one.
     */
    override val documentNumberCheckRange: IntRange get() = 63..68

    override val compositeCheckRange: IntRange get() = 70..70

    override val surnameRange: IntRange get() = 69..69

    override val primaryIdentifier: IntRange get() = 71..71
}
