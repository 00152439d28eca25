package app.ui.dialog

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
import app.strings.StringDecoder
import app.strings.StringIds3
import app.theme.AppThemeDefault
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The permission rationale's confirm button confirms. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfirmDialogTest {

    @Test
    fun theConfirmButtonConfirms() {
        val calls = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(StringDecoder.decode(32248), true)
        activity.setContent {
            AppThemeDefault {
                ShowConfirmDialog(placeholder = {}, onCancel = { calls += "cancel" }, onConfirm = { calls += "confirm" })
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val confirm = activity.getString(StringIds3.confirmButton).uppercase()
        val root = composeRoot(ShadowDialog.getLatestDialog().window!!.decorView)!!
        all(root.semanticsOwner.unmergedRootSemanticsNode)
            .first { SemanticsActions.OnClick in it.config && all(it).any { node -> SemanticsProperties.Text in node.config && node.config[SemanticsProperties.Text].any { text -> text.text == confirm } } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("confirm"), calls)
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
}
