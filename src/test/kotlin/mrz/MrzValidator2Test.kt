package mrz

import android.app.Application
import app.strings.StringLookup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The lines the zone validators ([CodeValidator], [IdCardMrz]) check: the text split into its
 * non-empty lines, each with its one replacement applied.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MrzValidator2Test {

    private class Lines : MrzValidator2("") {
        override fun getLine() = ""
        override fun hasSingleLine(line: String) = false
        override fun hasExpectedLength(line: String) = false
        override fun matchesPattern(line: String) = false
        fun of(text: String) = splitLines(text)
    }

    @Test
    fun eachLineIsReturnedWithItsReplacementApplied() {
        val separator = StringLookup.get(35566)
        val text = "P<UTO" + StringLookup.get(35567) + "ERIKSSON" + separator + separator + "L898902C36UTO"

        assertEquals(
            listOf("P<UTO" + StringLookup.get(35568) + "ERIKSSON", "L898902C36UTO"),
            Lines().of(text)
        )
    }
}
