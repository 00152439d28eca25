package model

/**
 * A way the user can authenticate, as the server lists them under biometricUsage: the contract's
 * [app.model10.Label2] (Default, None, or Custom for a value this app does not know).
 */
typealias AuthType = app.model10.Label2
