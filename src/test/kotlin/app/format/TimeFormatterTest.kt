package app.format

import android.app.Application
import app.contract.InstallmentPlan
import app.strings.StringIds2
import java.util.Locale
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A plan's length as the deposit details show it, with its rate. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeFormatterTest {
    @Test
    fun anEighteenMonthPlanShowsEighteenMonths() {
        val context = RuntimeEnvironment.getApplication()

        val text = TimeFormatter.formatTimeOfDay(InstallmentPlan(18, true, 2.5), context, Locale.GERMANY)

        assertTrue(text, text.startsWith("18") && context.getString(StringIds2.monthPlural) in text)
    }
}
