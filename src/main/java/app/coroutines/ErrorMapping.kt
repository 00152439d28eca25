/*
 * Turns failures from network calls into app-level error values. One function maps
 * connection-level transport errors to user-session exceptions. The other unpacks the error body
 * carried by client or server error responses into an AccountEvent.
 */
package app.coroutines

import api.client.core.ClientErrorResponse
import api.client.core.ServerErrorResponse
import app.errors2.ErrorMapper
import app.model10.ProblemDetails
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import com.obtavex.mobile.bankingservice.securetransport.usersession.UserSessionException
import com.obtavex.mobile.securetransport.http.HTTPException
import model3.AccountEvent

/**
 * Only these four transport failures have a session equivalent. Any other throwable yields null,
 * so callers must handle it separately.
 */
fun Throwable.toUserSessionException(): UserSessionException? {
    return when (this) {
        is HTTPException.Blocking -> UserSessionException.Blocking
        is HTTPException.NotConnectedToInternet -> UserSessionException.NotConnectedToInternet
        is HTTPException.BadConnection -> UserSessionException.BadConnection
        is HTTPException.RequestTimedOut -> UserSessionException.RequestTimedOut
        else -> null
    }
}

fun  Throwable.extractErrorModel(): AccountEvent? {
    // Only ClientException and ServerException carry a response, so any other throwable ends with
    // null here.
    val errorResponse = when(this){
        is ClientException -> response
        is ServerException -> response
        else -> null
    }

    // Only client and server error responses carry an error body
    val error = when (errorResponse) {
        is ClientErrorResponse -> errorResponse.error
        is ServerErrorResponse -> errorResponse.error
        else -> null
    }

    // A ProblemDetails body is converted through ErrorMapper, an AccountEvent body is returned
    // unchanged, and any other body type, or no body, gives null.
    return when (error) {
        is ProblemDetails -> ErrorMapper.fromErrorResponse(error)
        is AccountEvent -> error
        else -> null
    }
}
