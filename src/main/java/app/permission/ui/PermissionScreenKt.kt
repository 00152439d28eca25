/*
 * PermissionScreen shows an explanation screen with a single action button. On click, the button
 * uses shouldShowRationale, alreadyGranted and the SDK level to choose one of three paths: request
 * the permission through an activity-result launcher, report straight to onResult, or hand
 * onResult a callback that opens a confirmation dialog. The dialog's negative button calls
 * onNeverAskAgain. The back key calls clearFocus on the dialog state while it is active, and calls
 * onBack only otherwise. requestPermission checks the current grant and either runs its lambda at
 * once or launches the system request.
 */
package app.permission.ui

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import app.button.ItemState
import app.button.TaggedItem
import app.dialog6.AlertDialog
import app.dialog6.rememberDialogState
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.MediaComposables
import app.ui4.Option
import kotlinx.collections.immutable.persistentListOf

@Composable
fun PermissionScreen(item: ItemState, alreadyGranted: Boolean, shouldShowRationale: Boolean, onResult: (Any?) -> Unit, onNeverAskAgain: () -> Unit, onBack: () -> Unit, modifier: Modifier = Modifier) {
    val inspectionMode = LocalInspectionMode.current
    val context = LocalContext.current
    // No launcher can be registered in preview/inspection mode
    val launcher: ManagedActivityResultLauncher<String, Boolean>? = if (inspectionMode) null else {
        val permission = ActivityResultContracts.RequestPermission()
        // Keyed on onResult, this keeps one callback across recompositions. The granted boolean is
        // dropped, so the launcher always reports onResult(null).
        val onResultLambda = remember(onResult) { { _: Boolean -> onResult(null) } }
        rememberLauncherForActivityResult(permission, onResultLambda)
    }
    val dialogState = rememberDialogState(false)
    // The dialog is checked first, so back closes an active dialog rather than leaving the screen.
    BackHandler { if (dialogState.active) dialogState.clearFocus() else onBack() }
    MediaComposables.ScrollableDetailScreen(
        stringResource(StringIds2.xI) + StringLookup.a(18670) + stringResource(StringIds2.LP),
        TaggedItem(
            stringResource(StringIds2.gG), StringLookup.a(18671),
            item, {
                // For example, on API 33 with the rationale flag set and the permission not yet
                // granted, the system request is launched and onResult(null) arrives later through
                // the launcher. Below API 33 there is no request and onResult(null) runs at once.
                // In inspection mode the launcher is null, so nothing is launched.
                if (shouldShowRationale) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requestPermission(launcher, context) { onResult(null) }
                    } else {
                        onResult(null)
                    }
                } else if (alreadyGranted) {
                    onResult(null)
                } else {
                    // Only this branch passes a non-null value. It is a lambda, and invoking it is
                    // what activates the dialog.
                    onResult { dialogState.activate() }
                }
            }
        ),
        true,
        modifier.testTag(StringLookup.a(18672)),
        body = null,
        bullets = persistentListOf(
            stringResource(StringIds2.zK),
            stringResource(StringIds2.bk),
            stringResource(StringIds2.qw)
        ),
        emphasized = true,
        option = Option.Numbered(Icons.ff, stringResource(StringIds2.hz)),
    )
    // Only the negative choice reaches onNeverAskAgain. Keyed remember keeps one lambda per
    // onNeverAskAgain instance.
    val onDismissed = remember(onNeverAskAgain) {
        { negativeButton: Boolean -> if (negativeButton) onNeverAskAgain() }
    }
    AlertDialog(
        title = stringResource(StringIds2.sf),
        message = stringResource(StringIds2.jz),
        negativeText = stringResource(StringIds2.qL),
        positiveText = stringResource(StringIds2.Jy),
        state = dialogState,
        // onResult reports true for the positive button, so the negative one is its false.
        onResult = { positive -> onDismissed(!positive) }
    )
}

/**
 * Public entry point that forwards its arguments unchanged to checkPermissionThen.
 */
fun requestPermission(
    launcher: ManagedActivityResultLauncher<String, Boolean>?,
    context: Context,
    launchIntent: () -> Unit
) {
    checkPermissionThen(launcher, context, launchIntent)
}

private fun checkPermissionThen(launcher: ManagedActivityResultLauncher<String, Boolean>?, context: Context, launchIntent: () -> Unit) {
    val permission = StringLookup.a(18673)
    // If the permission is already granted, the launcher is bypassed and launchIntent runs
    // synchronously. Otherwise the outcome comes later through the launcher's callback, and a null
    // launcher means no request is made at all.
    if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) launchIntent()
    else launcher?.launch(permission)
}
