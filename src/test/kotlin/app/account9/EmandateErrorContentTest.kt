package app.account9

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import app.result.Result2
import app.theme.AppThemeDefault
import com.obtavex.mobile.securetransport.http.HTTPException
import com.obtavex.ui.viewmodel.emandate.EmandateCancelException
import com.obtavex.ui.viewmodel.emandate.EmandateConfirmationException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A failed e-mandate confirmation or cancel shows the error dialog; its action retries an error
 * that can be retried (a lost connection) and closes on any other.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmandateErrorContentTest {

    @Test
    fun theDialogActionRetriesALostConnectionAndClosesOnOtherErrors() {
        assertEquals(listOf("retry"), pressDialogAction(EmandateConfirmationException(HTTPException.NotConnectedToInternet)))
        assertEquals(listOf("close"), pressDialogAction(EmandateCancelException(IllegalStateException("refused"))))
    }

    private fun pressDialogAction(error: Throwable): List<String> {
        val calls = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppThemeDefault {
                EmandateErrorContent.showError(Result2.Failure(error), onClose = { calls += "close" }, onRetry = { calls += "retry" })
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val root = composeRoot(ShadowDialog.getLatestDialog().window!!.decorView)!!
        all(root.semanticsOwner.unmergedRootSemanticsNode)
            .first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        return calls
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
}
