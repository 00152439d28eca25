/*
 * Turns one sign-in request into a Flow of AuthResult values. observeAuthRequest fills a builder
 * with the request's values and registers emitResult as its status callback. It then submits the
 * built request and keeps the flow open until emitResult closes it or collection is cancelled.
 */
package app.auth5

import W1.c
import W1.f_2
import W1.h
import W1.i_2
import android.content.Context
import app.logging.AppLog
import app.strings.StringLookup
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class AuthFlowSource(val context: Context) {

    fun observeAuthRequest(request: SignInRequest): Flow<AuthResult> {
        return callbackFlow {
            val builder = f_2.d()
            when (request) {
                is SignInRequest.PasswordRequest -> {
                    builder.a(request.storageValue)
                    builder.a(request.configValue)
                    builder.a(request.authValue)
                }
                is SignInRequest.TokenRequest -> {
                    builder.a(request.tokenValue)
                }
            }
            builder.c { status ->
                emitResult(this, status)
            }
            c.a(context).c(builder.b())
            awaitClose { cancel() }
        }
    }

    private fun emitResult(scope: ProducerScope<AuthResult>, status: i_2) {
        val success = status.b() == 4
        // A nonzero status.a() counts as an error. The code and its text from h.a are logged, a
        // result carrying that text is sent, and the flow ends.
        if (status.a() != 0) {
            val reason = h.a(status.a())
            AppLog.rootTree.error(StringLookup.decode(56420) + status.a() + StringLookup.decode(56421) + reason)
            scope.trySend(AuthResult(success = success, message = reason))
            scope.close()
        } else {
            scope.trySend(AuthResult(success = success, message = null))
            // With no error code, the flow stays open unless status.b() is 4, so later status
            // callbacks can still emit.
            if (success) {
                scope.close()
            }
        }
    }
}
