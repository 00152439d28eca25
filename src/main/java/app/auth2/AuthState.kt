/*
 * Models the states of an authentication attempt as a closed set, each reporting the AuthMethod it
 * concerns.
 */
package app.auth2

import app.mode.AvailabilityStatus

sealed class AuthState(open val mode: AuthMethod) {
    data class Pending(override val mode: AuthMethod) : AuthState(mode)
    data class Resolved(override val mode: AuthMethod) : AuthState(mode)
    /**
     * States without a mode parameter, such as this one, pass AuthMethod.BIOMETRIC to the base.
     */
    data object Cancelled : AuthState(AuthMethod.BIOMETRIC)
    data class Failed(val error: Throwable?) : AuthState(AuthMethod.BIOMETRIC)
    data class FailedWithMode(val error: Throwable?, override val mode: AuthMethod) : AuthState(mode)
    data class Unknown(private val error: Throwable?) : AuthState(AuthMethod.BIOMETRIC)
    data class Loaded(val data: AvailabilityStatus?) : AuthState(AuthMethod.BIOMETRIC)
}
