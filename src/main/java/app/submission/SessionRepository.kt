/*
 * Submits a secret by first getting a session token for it, then sending the token's revealed
 * value as a pin request.
 */
package app.submission

import app.api2.RequestFlows2
import app.config3.SplitSecret
import app.lookup.SessionTokenSource
import app.model10.Pin2
import auth.Tag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map

class SessionRepository(
    private val client: RequestFlows2 = RequestFlows2(),
    private val store: SessionTokenSource = SessionTokenSource()
) {
    /**
     * flatMapConcat runs one pin request per emitted token, in order. The response body must be a
     * String, or the cast throws.
     */
    fun submit(secret: SplitSecret): Flow<Tag> =
        store.tokenFlow(secret, null).flatMapConcat { token ->
            client.pinFlow(Pin2(token.reveal())).map { resp -> Tag(resp.body as String) }
        }
}
