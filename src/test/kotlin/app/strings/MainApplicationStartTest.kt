package app.strings

import android.app.Application
import android.app.Instrumentation
import android.app.NotificationManager
import android.provider.Settings
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The application's start runs the start-up listeners of [DataSourceListProvider]: the context
 * listener's notification channel exists once [MainApplication.onCreate] has run.
 *
 * Robolectric's device has no Android id, which the device info needs, so the test gives it one
 * before it starts [MainApplication] the way the system does (Instrumentation.newApplication).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainApplicationStartTest {

    @Test
    fun startRunsTheStartUpListeners() {
        val device = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(device.contentResolver, StringLookup.get(31239), "robolectric-device")

        val application = Instrumentation.newApplication(MainApplication::class.java, device)
        application.onCreate()

        val notifications = application.getSystemService(NotificationManager::class.java)!!
        assertNotNull(notifications.getNotificationChannel(StringLookup.get(25104)))
    }
}
