/*
 * Stand-in for a renamed copy of a Compose runtime-permission helper (the permission's state,
 * its status and a remembered state that asks the system for it). Only what the app calls.
 */
package access

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Whether a permission is held; when it is not, whether the user should be told why it is asked. */
@Stable
sealed interface AccessStatus {
    data object Granted : AccessStatus

    data class Denied(val shouldExplain: Boolean) : AccessStatus
}

val AccessStatus.isGranted: Boolean
    get() = this == AccessStatus.Granted

val AccessStatus.shouldExplain: Boolean
    get() = this is AccessStatus.Denied && shouldExplain

/** One runtime permission: its current [status] and a way to [request] it. */
@Stable
interface AccessState {
    val permission: String
    val status: AccessStatus

    /** Asks the system for the permission; [status] follows the answer. */
    fun request()
}

/** Remembers the state of [permission] in this composition. */
@Composable
fun rememberAccessState(permission: String): AccessState {
    val context = LocalContext.current
    val state = remember(permission) { MutableAccessState(permission, context) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        state.refresh()
    }
    state.launch = { launcher.launch(permission) }
    return state
}

private class MutableAccessState(
    override val permission: String,
    private val context: Context,
) : AccessState {
    var launch: (() -> Unit)? = null

    override var status: AccessStatus by mutableStateOf(read())
        private set

    override fun request() {
        launch?.invoke()
    }

    fun refresh() {
        status = read()
    }

    private fun read(): AccessStatus =
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            AccessStatus.Granted
        } else {
            AccessStatus.Denied(
                context.findActivity()?.let { ActivityCompat.shouldShowRequestPermissionRationale(it, permission) } ?: false
            )
        }
}

private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
