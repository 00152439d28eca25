/*
 * Closed set of session failures, so a when over them needs no else branch.
 */
package com.obtavex.mobile.bankingservice.securetransport.usersession

sealed class UserSessionException : RuntimeException() {
    data object Blocking : UserSessionException()

    /**
     * This is the only case that carries data, an optional message. As a plain class, its
     * instances are equal only by identity.
     */
    class ActiveSessionRequired(override val message: String?) : UserSessionException()

    data object ClosedForcefully : UserSessionException()

    data object RequestDropped : UserSessionException()

    data object RequestTimedOut : UserSessionException()

    data object BadConnection : UserSessionException()

    data object NotConnectedToInternet : UserSessionException()
}
