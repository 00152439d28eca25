package app.domain

/** Whether push notifications are enabled in the user's server-side settings: the [app.permissions.PermissionState] the checkers build. */
typealias PermissionState = app.permissions.PermissionState
