package app.dialogs

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.consent2.PermissionScreen2
import app.strings.StringIds
import app.strings.StringLookup
import app.testing.HostActivity
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The notification permission dialog of API levels below 33 (the fourth route the permission
 * node opens): its view model comes from that node, and the choice bar's binding makes the
 * primary button open the app's notification settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingDialogFragmentTest {

    @Test
    fun thePrimaryButtonOpensTheNotificationSettings() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        activity.node = PermissionScreen2(activity, sdkVersion = 32)

        val fragment = BindingDialogFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val primary = all(fragment.requireView(), MaterialButton::class.java)
            .first { it.text.toString() == activity.getString(StringIds.primaryButton) }
        primary.performClick()
        assertEquals(StringLookup.get(48640), shadowOf(activity).nextStartedActivity.action)
    }

    private fun <T : View> all(view: View, type: Class<T>): List<T> =
        listOfNotNull(type.takeIf { it.isInstance(view) }?.cast(view)) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it), type) } } ?: emptyList())
}
