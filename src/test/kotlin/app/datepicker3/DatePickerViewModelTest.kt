package app.datepicker3

import android.app.Application
import app.finance.Country
import app.strings.StringLookup
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A following payment's details, as the booking flow adds one after a date (DatePickerState.setDate)
 * and the selection screen sends it (toResult builds this draft first; its date can't be read back
 * here, as the date pattern is a hidden string).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatePickerViewModelTest {

    @Test
    fun aPhoneNumberJoinsTheSubtitleWithoutAName() {
        val payment = DatePickerViewModel(Locale.UK, visible = true, scope = CoroutineScope(Dispatchers.Unconfined))
        payment.form.setValue(Country(countryID = "NL"))
        payment.nameField.setValue("Jan Jansen")
        payment.emailField.setValue("jan@example.nl")
        payment.secondaryField.setValue("Rent")
        payment.phoneField.setValue("0612345678")

        assertEquals("Rent" + StringLookup.lookup(1564) + "0612345678", payment.buildDraft().subtitle)
    }
}
