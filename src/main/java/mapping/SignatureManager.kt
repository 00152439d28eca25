package mapping

import android.content.Context
import app.strings.SessionManager
import biometric.signing.KeyManager

/**
 * Readies request signing before the first request: the key store's aliases get the app's
 * package name as their prefix, and the session manager opens its signing context under it.
 */
fun Context.initializeSignatureManager() {
    KeyManager.initializeWithPrefix(packageName)
    SessionManager.initialize(this, packageName)
}
