package app.ui.compose

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.consent.CacheRecord
import app.data2.Destination
import app.instruction.Instruction
import app.navigation14.ScreenController
import app.strings.StringLookup
import app.theme.AppThemeDefault
import app.viewmodels.ReaderViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The onboarding graph's reader route, which the onboarding controller opens for a rejection: the
 * view model the graph asks of the controller shows the rejection's message, and its button leaves
 * the flow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReaderRouteScreenTest {

    @Test
    fun aRejectionShowsItsMessageAndTheButtonClosesTheFlow() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val controller = ScreenController(activity, Instruction.ClearInstruction)
        controller.handleEvent(CacheRecord.Rejected("Application rejected"))
        val viewModel = controller.create(ReaderViewModel::class.java)

        activity.setContent { AppThemeDefault { Screen(viewModel) } }
        shadowOf(Looper.getMainLooper()).idle()

        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val nodes = all((content.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        val texts = nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(texts.toString(), "Application rejected" in texts)

        val button = nodes.first { it.config.getOrNull(SemanticsProperties.TestTag) == StringLookup.decode(42363) }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(Destination.Idle, controller.pendingResult)
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
}
