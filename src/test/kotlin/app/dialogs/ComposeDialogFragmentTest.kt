package app.dialogs

import android.app.Application
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.consent2.PermissionScreen2
import app.strings.StringIds2
import app.strings.StringLookup
import app.testing.HostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The notification permission screen of API 33 and above (the fifth route the permission node
 * opens): its view model comes from that node, and while the permission is not held the rationale
 * shows, whose retry opens the app's notification settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComposeDialogFragmentTest {

    @Test
    fun withoutThePermissionTheRationaleShowsAndRetryOpensTheSettings() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        activity.node = PermissionScreen2(activity, sdkVersion = 33)

        val fragment = ComposeDialogFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val root = ((fragment.requireView() as ComposeView).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        val nodes = all(root)
        val texts = nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(texts.toString(), activity.getString(StringIds2.rationaleTitle) in texts)

        val retry = nodes.first { node -> node.config.getOrNull(SemanticsProperties.TestTag) == StringLookup.decode(30771) }
        retry.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(StringLookup.get(48640), shadowOf(activity).nextStartedActivity.action)
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
}
