package app.geo.provider

import location.permission.LocationPermissionController

/** Tells whether the app may read the device location. */
internal interface AuthorizationStatusSource {
  fun getAuthorizationStatus(): LocationPermissionController.AuthorizationStatus
}
