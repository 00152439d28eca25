/*
 * Supplies MrzRecord with fixed character ranges for one text layout and reads the base fields
 * through a lenient VisaFormat made on first use. It also builds derivedKey from slices of the
 * text and from values the base class exposes.
 */
package mrz

/**
 * [MrzRecord] whose base fields are read by [VisaFormat].
 */
internal class IdCardFormat(text: String) : MrzRecord(text) {

    override val baseFormat: MrzParser2 by lazy {
        VisaFormat(text, true)
    }

    override val nameRange: IntRange = 5..35

    override val checkDigitRange: IntRange = 46..48
    /**
     * Reading baseFormat here creates the VisaFormat during construction. The start is whichever
     * is greater, one past the primary result's end or 64. For example, an end of 66 gives 67..70,
     * and an end of 70 gives the empty range 71..70.
     */
    override val optionalDataRange: IntRange = Math.max(baseFormat.primaryResult.endIndex() + 1, 64)..
            70

    override val compositeCheckRange: IntRange = 71..71

    override val surnameRange: IntRange = 55..55
    override val primaryIdentifier: IntRange = 56..56
    override val documentNumberCheckRange: IntRange = 49..54

    override val optionalCheckRange: IntRange = 63..63

    override val expiryRange: IntRange = 57..62

    /**
     * This is computed once at construction. The trailing raw slice requires the text to be at
     * least 71 characters long, or substring throws.
     */
    override val derivedKey: String = CheckDigits.format(text.substring(36..45)) +
            birthDateValue +
            sexValue +
            expiryDateValue +
            compositeCheckValue +
            text.substring(64..70)

}
