/*
 * Merges the web-channel signing status and the repository's observeAll stream into an AuthState
 * stream. It is recomputed whenever either source emits, and first emits only once both have
 * emitted.
 */
package auth.state

import app.repo.ListRepository
import app.telmevel.SigningStatusSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.events4.AuthChannel

class AuthStateFlow(
    private val authSource: ListRepository = ListRepository(),
    private val sourceProvider: SigningStatusSource = SigningStatusSource()
) {
    fun observeAuthState(): Flow<AuthState> {
        return combine(
            sourceProvider.observeStatus(AuthChannel.WEB),
            authSource.observeAll()
        ) { result, error ->
            when {
                // A non-null status takes precedence over the repository value, and both being
                // null gives Idle.
                result != null -> AuthState.Authenticated(result)
                error != null -> AuthState.Failed(error)
                else -> AuthState.Idle
            }
        }
    }
}
