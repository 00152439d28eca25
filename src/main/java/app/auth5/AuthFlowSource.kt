/*
 * Turns the APIs named by a SignInRequest into a module install request and reports that install's
 * status updates as a Flow of AuthResult. Each collection builds and submits a new request. Its
 * listener passes every status update to emitResult. emitResult sends a result and closes the
 * channel once the install completes or any error code appears. If the collector cancels first,
 * awaitClose cancels the producer scope.
 */
package app.auth5

import W1.c
import android.content.Context
import app.logging.AppLog
import app.strings.StringLookup
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusCodes
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class AuthFlowSource(val context: Context) {

    fun observeAuthRequest(request: SignInRequest): Flow<AuthResult> {
        return callbackFlow {
            val builder = ModuleInstallRequest.newBuilder()
            // PasswordRequest adds three APIs (storage, config, auth). TokenRequest adds one.
            when (request) {
                is SignInRequest.PasswordRequest -> {
                    builder.addApi(request.storageValue)
                    builder.addApi(request.configValue)
                    builder.addApi(request.authValue)
                }
                is SignInRequest.TokenRequest -> {
                    builder.addApi(request.tokenValue)
                }
            }
            // The listener is set on the builder before build(), so the built request carries it.
            builder.setListener { status ->
                emitResult(this, status)
            }
            c.a(context).c(builder.build())
            awaitClose { cancel() }
        }
    }

    private fun emitResult(scope: ProducerScope<AuthResult>, status: ModuleInstallStatusUpdate) {
        // Only a completed install counts as success.
        val success = status.installState == ModuleInstallStatusUpdate.InstallState.STATE_COMPLETED
        // A non-zero error code always ends the flow, and the reason is sent even if success is
        // true.
        if (status.errorCode != 0) {
            val reason = ModuleInstallStatusCodes.getStatusCodeString(status.errorCode)
            // The log line holds the numeric code and its status name, placed between two
            // looked-up strings.
            AppLog.rootTree.error(StringLookup.decode(56420) + status.errorCode + StringLookup.decode(56421) + reason)
            scope.trySend(AuthResult(success = success, message = reason))
            scope.close()
        } else {
            // An update with code 0 that is not yet complete sends success=false with no message
            // and keeps the flow open, so a collector can get several false results before the
            // final true one.
            scope.trySend(AuthResult(success = success, message = null))
            if (success) {
                scope.close()
            }
        }
    }
}
