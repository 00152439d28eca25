package mrz

import android.app.Application
import app.strings.StringLookup
import documents.ValidationError
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A record read with the two-line (2 x 36) card layout of [IdCardFormat] and checked as
 * [MrzReader] does: parse, then validate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MrzRecordTest {

    // IdCardFormat's ranges and check data, with the name already split by the name separator: in a
    // run the separator is a hidden string that the name field's letter clean-up never yields.
    private class Card(text: String) : MrzRecord(text) {
        private val card = IdCardFormat(text)
        override val lines = "ERIKSSON" + StringLookup[37062] + "ANNA"
        override val baseFormat get() = card.baseFormat
        override val checkDigitRange get() = card.checkDigitRange
        override val optionalDataRange get() = card.optionalDataRange
        override val compositeCheckRange get() = card.compositeCheckRange
        override val surnameRange get() = card.surnameRange
        override val primaryIdentifier get() = card.primaryIdentifier
        override val documentNumberCheckRange get() = card.documentNumberCheckRange
        override val optionalCheckRange get() = card.optionalCheckRange
        override val expiryRange get() = card.expiryRange
        override val derivedKey get() = card.derivedKey
    }

    @Test
    fun aCardWhoseCompositeCheckDigitBalancesHasNoTotalChecksumError() {
        // Expiry 120415 has check digit 9; the composite check digit at the end is 6.
        val text = "I<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<" + "D231458907UTO7408122F1204159<<<<<<<6"

        val errors = MrzValidator().validate(Card(text).parse())

        assertFalse(errors.toString(), errors.contains(ValidationError.INVALID_TOTAL_CHECKSUM))
    }
}
