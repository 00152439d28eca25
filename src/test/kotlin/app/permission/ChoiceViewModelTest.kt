package app.permission

import android.app.Application
import androidx.fragment.app.FragmentActivity
import analytics.source.FeedbackLogger
import analytics.source.LoggerHolder
import app.consent2.PermissionScreen2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tracking.AnalyticsTracker

/**
 * The push permission screen's view model, as the screen builds it, reports that the request was
 * shown and the user's answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChoiceViewModelTest {
    private val sent = mutableListOf<String>()

    @Before
    fun plantTracker() = LoggerHolder.setLogger(object : AnalyticsTracker {
        override fun sendScreen(screenName: String) {
            sent += screenName
        }

        override fun sendEvent(screenName: String, elementType: String, interaction: String, elementName: String, value: Int?) {
            sent += "$screenName $elementType $interaction $elementName"
        }
    })

    @After
    fun restoreTracker() = LoggerHolder.setLogger(FeedbackLogger())

    @Test
    fun theRequestAndADenialAreTracked() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = PermissionScreen2(activity).create(ChoiceViewModel::class.java)
        viewModel.onPermissionDenied()

        assertEquals(
            listOf("Screen_request_push_notifications", "Screen_request_push_notifications button clicked deny"),
            sent,
        )
    }
}
