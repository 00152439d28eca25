package identity.verification

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.instruction.Instruction
import app.model16.DocumentCategory
import app.strings.StringIds
import app.strings.StringLookup
import app.viewmodel6.StatusViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The identity flow's location step: when the system gives no rationale for the permissions (as
 * after a permanent denial), its message opens the flow's permission dialog (layout
 * permissionDialog as its theme), whose confirm button opens the app's settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IdentityFlowFragmentTest {

    @Test
    fun aPermissionWithoutRationaleOpensTheSettingsDialog() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val flow = IdentityFlowFragment.newInstance(activity, Instruction.ResetInstruction, DocumentCategory.DOCUMENT, null)
        flow.create(StatusViewModel::class.java).showMessage()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        val confirm = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(activity.getString(StringIds.permissionDialogConfirm), confirm.text.toString())
        confirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(StringLookup.lookup(21110), shadowOf(activity).nextStartedActivity.action)
    }
}
