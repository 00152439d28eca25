package app.flow5

import android.app.Application
import android.os.Looper
import android.widget.Button
import app.testing.HostActivity
import com.google.android.material.datepicker.MaterialDatePicker
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The date picker the date screens open: confirming hands back the day that was shown picked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatePickerUtilsTest {
    @Test
    fun confirmingThePreselectedDayInAZoneWestOfUtcGivesThatDay() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val day = LocalDate.of(2030, 3, 14)
        var picked: LocalDate? = null

        activity.supportFragmentManager.showDatePicker(ZoneId.of("America/New_York"), null, null, day) { picked = it }
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        picker.requireDialog().findViewById<Button>(com.google.android.material.R.id.confirm_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(day, picked)
    }
}
