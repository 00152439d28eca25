package app.permission.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.permission.PermissionViewModel

/**
 * The texts of the notification permission request: its title, its message and the labels of
 * its accept and decline buttons, in that order.
 */
data class StringResourceBundle(
    val rationaleId: String,
    val deniedId: String,
    val successId: String,
    val deniedMessageID: String,
)

/**
 * The texts of a permission request under the names the media screens give them, in the same
 * order as [StringResourceBundle].
 */
data class StringBundle(
    val mediaPermissionTitle: String,
    val mediaPermissionDescription: String,
    val mediaPermissionNeverAskAgainInstructionFormat: String,
    val mediaPermissionOpenSettingsTitle: String,
) {
    fun toResourceBundle() = StringResourceBundle(
        mediaPermissionTitle,
        mediaPermissionDescription,
        mediaPermissionNeverAskAgainInstructionFormat,
        mediaPermissionOpenSettingsTitle,
    )
}

/**
 * Shows [content] and, while [permissionViewModel] asks for the rationale and [enabled] holds,
 * the permission request over it. Accepting or declining is handed to the view model.
 */
@Composable
fun PermissionRequestScreen(
    permissionViewModel: PermissionViewModel,
    bundle: StringResourceBundle,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    content()
    val showRationale by permissionViewModel.rationaleState.collectAsStateWithLifecycle()
    if (enabled && showRationale) {
        AlertDialog(
            onDismissRequest = { permissionViewModel.request(false, null) },
            title = { Text(bundle.rationaleId) },
            text = { Text(bundle.deniedId) },
            confirmButton = {
                TextButton(onClick = { permissionViewModel.request(true, null) }) { Text(bundle.successId) }
            },
            dismissButton = {
                TextButton(onClick = { permissionViewModel.request(false, null) }) { Text(bundle.deniedMessageID) }
            },
        )
    }
}

/** [PermissionRequestScreen] with the texts named as in [StringBundle]. */
@Composable
fun PermissionRequestScreen(
    permissionViewModel: PermissionViewModel,
    data: StringBundle,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) = PermissionRequestScreen(permissionViewModel, data.toResourceBundle(), enabled, content)
