package accounts.ui

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.theme.AppThemeDefault
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The account form shows the error dialog while its state holds an error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FormScaffoldErrorTest {

    @Test
    fun aStateWithAnErrorShowsTheErrorDialog() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppThemeDefault { FormScaffold(emptyList(), ErrorState(error = IllegalStateException("boom")), { true }, {}, {}) }
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }
}
