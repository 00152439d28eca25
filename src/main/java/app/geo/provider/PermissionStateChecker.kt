/*
 * Maps the current grant state of two location permissions to an AuthorizationStatus, reading both
 * again on each call.
 */
package app.geo.provider

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultRegistry
import androidx.core.content.PermissionChecker
import app.strings.StringLookup
import location.permission.LocationPermissionController

internal class PermissionStateChecker(
  private val context: Context,
  private val registry: ActivityResultRegistry
) :
  AuthorizationStatusSource {

  private companion object

  /**
   * Separates NOT_DETERMINED from DENIED when neither permission is granted.
   */
  private var granted = false

  override fun getAuthorizationStatus():
    LocationPermissionController.AuthorizationStatus {
    val fineCheck = PermissionChecker.checkSelfPermission(context, StringLookup.get(45874))
    val coarseCheck = PermissionChecker.checkSelfPermission(context, StringLookup.get(45875))
    val isFineGranted = fineCheck == PackageManager.PERMISSION_GRANTED
    val isCoarseGranted = coarseCheck == PackageManager.PERMISSION_GRANTED
    val isNotAuthorized = !isFineGranted && !isCoarseGranted
    // Either grant alone gives AUTHORIZED. When both checks fail, the result is NOT_DETERMINED
    // while granted is false and DENIED once it is true.
    val status =
      when {
        !granted && isNotAuthorized ->
          LocationPermissionController.AuthorizationStatus.NOT_DETERMINED

        isNotAuthorized -> LocationPermissionController.AuthorizationStatus.DENIED
        else -> LocationPermissionController.AuthorizationStatus.AUTHORIZED
      }
    return status
  }
}
