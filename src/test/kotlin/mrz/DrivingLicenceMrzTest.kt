package mrz

import android.app.Application
import app.sdk.documents.SectionHeader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The one-line zone of a driving licence is read into its document number and checked data, and
 * passes only when the number is numeric and the check digit (weights 7, 3, 1) balances.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrivingLicenceMrzTest {
    private val fillers = "<".repeat(13)

    // What MrzReader does with a one-line zone: parse, then validate.
    private fun errorsOf(line: String) = ChecksumValidator().validate(MrzLineParser(line).parse())

    @Test
    fun aZoneWhoseCheckDigitBalancesIsReadWithoutErrors() {
        // D1NLD1 5000000012 <<<<<<<<<<<<< gives 7, 3, 1 weighted sum ending in 4.
        val line = "D1NLD1" + "5000000012" + fillers + "4"
        val record = MrzLineParser(line).parse()

        assertEquals("5000000012", record.first)
        assertEquals("4", record.third)
        assertTrue(errorsOf(line).isEmpty())
    }

    @Test
    fun aWrongCheckDigitOrALetterInTheNumberIsReported() {
        assertEquals(listOf(SectionHeader.INVALID_TOTAL_CHECKSUM), errorsOf("D1NLD1" + "5000000012" + fillers + "5"))
        // The letter is in the checked data too, so only the number's own rule fails.
        assertEquals(listOf(SectionHeader.INVALID_DOCUMENT_NUMBER), errorsOf("D1NLD1" + "50000X0012" + fillers + "7"))
    }

    @Test
    fun aCharacterOutsideTheZoneAlphabetIsRejected() {
        assertThrows(IllegalArgumentException::class.java) { CheckDigitCalculator().verify("50#", "0") }
    }
}
