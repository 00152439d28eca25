package app.auth4

/**
 * The way the user confirms on the lock screen: the settings' own [AuthSettings.AuthMethod].
 */
typealias AuthMethod = AuthSettings.AuthMethod
