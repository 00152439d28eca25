package app.pages

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.list2.UiState.ActionItem
import app.request3.RetryState
import app.result.Result2
import app.strings.StringLookup
import app.theme.AppThemeDefault
import com.obtavex.mobile.securetransport.http.HTTPException
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A list whose first load failed shows the error in place of a blank screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListTellaDexTest {
    @Test
    fun aFailedLoadShowsTheError() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppThemeDefault {
                ListTellaDex.ShowStatefulList("empty", Result2.Failure(HTTPException.NotConnectedToInternet, null, RetryState())) { _: String -> ActionItem(label = "") }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = all(composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        assertTrue(nodes.any { it.config.getOrNull(SemanticsProperties.TestTag) == StringLookup.lookup(33977) })
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
}
