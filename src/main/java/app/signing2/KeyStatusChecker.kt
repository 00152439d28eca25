/*
 * Returns one of two looked-up strings, chosen by whether KeyManager reports StrongBox as
 * available; RequestSigner and ResponseVerifier both rely on this result.
 */
package app.signing2

import app.strings.StringLookup
import biometric.signing.KeyManager

internal object KeyStatusChecker {
    /** This object, as callers reach it. */
    val instance: KeyStatusChecker get() = this


    suspend fun isKeyRegistered(): String {
        return if (KeyManager.isStrongBoxAvailable()) {
            StringLookup.get(40045)
        } else {
            StringLookup.get(40046)
        }
    }
}
