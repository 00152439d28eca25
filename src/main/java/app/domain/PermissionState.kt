package app.domain

/** Whether push notifications are permitted: the [app.permissions.PermissionState] the checkers build. */
typealias PermissionState = app.permissions.PermissionState
