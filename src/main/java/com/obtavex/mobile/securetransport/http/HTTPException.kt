/*
 * Sealed HTTP failure cases; userRetryable is true only for BadConnection, NotConnectedToInternet
 * and RequestTimedOut, every other case keeps the false default.
 */
package com.obtavex.mobile.securetransport.http

sealed class HTTPException(val userRetryable: Boolean = false) : Exception() {
    class BadConnection(override val cause: Throwable?) : HTTPException(true)
    data object NotConnectedToInternet : HTTPException(true)
    data object RequestTimedOut : HTTPException(true)
    data object RequestCancelled : HTTPException()
    data object Blocking : HTTPException()
    class SSLProblem(override val cause: Throwable?): HTTPException()
}
