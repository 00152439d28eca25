/*
 * Asks the client from c.a(context) whether the request's modules are available and gives the
 * answer as a Flow of one Boolean. On success it sends that Boolean and closes. On failure it
 * closes with the error, so collection throws it.
 */
package app.auth5

import W1.c
import android.content.Context
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class TaskFlowSource(val context: Context) {

    fun observeRequest(request: SignInRequest): Flow<Boolean> {
        return callbackFlow {
            val client = c.a(context)
            // PasswordRequest passes its APIs in the order auth, config, storage.
            val task = when (request) {
                is SignInRequest.PasswordRequest -> client.a(
                    request.authValue,
                    request.configValue,
                    request.storageValue,
                )
                is SignInRequest.TokenRequest -> client.a(request.tokenValue)
            }
            task.addOnSuccessListener { result ->
                trySend(result.areModulesAvailable())
                close()
            }.addOnFailureListener { error ->
                close(error)
            }

            // awaitClose keeps the producer open until a listener closes it or the collector
            // cancels.
            awaitClose { cancel() }
        }
    }
}
