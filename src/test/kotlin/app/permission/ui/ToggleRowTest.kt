package app.permission.ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.result.Result2
import app.theme.AppThemeDefault
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The notification switch is off limits only while a save is running (Success); once the save has
 * finished (Loading2) it takes taps again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ToggleRowTest {

    @Test
    fun theSwitchIsDisabledOnlyWhileASaveRuns() {
        assertEquals(false, switchDisabled(Result2.Loading2(Unit)))
        assertEquals(true, switchDisabled(Result2.Success(Unit)))
    }

    private fun switchDisabled(result: Result2): Boolean {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppThemeDefault {
                ToggleRow(checked = false, locked = true, onCheckedChange = {}, onClick = {}, result = result)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = composeRoot(activity.window.decorView)!!
        return all(root.semanticsOwner.unmergedRootSemanticsNode)
            .first { SemanticsActions.OnClick in it.config }
            .config.contains(SemanticsProperties.Disabled)
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
}
