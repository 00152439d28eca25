package app.tracking

import app.login.ui.LoginCallback

/**
 * Reports to analytics when PIN or biometric authentication starts: the login screen's
 * [LoginCallback], which the login trackers implement.
 */
typealias BiometricAuthAnalyticsReporter = LoginCallback
