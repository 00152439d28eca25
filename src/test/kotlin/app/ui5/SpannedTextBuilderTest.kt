package app.ui5

import android.app.Application
import android.widget.TextView
import app.strings.StringLookup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The option label the frequency and dividend screens set: an UNKNOWN option passes no texts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpannedTextBuilderTest {
    @Test
    fun anOptionWithoutTextsGetsOnlyTheSeparator() {
        val label = TextView(RuntimeEnvironment.getApplication())

        SpannedTextBuilder.applyStyledText(label, null, null)

        assertEquals(StringLookup.decode(4815), label.text.toString())
    }
}
