/*
 * Changes the pin. Each token from tokenFlow is revealed and paired with the tag's value in a
 * ChangePinRequest. The sync responses from changePinFlow are emitted in order, since
 * flatMapConcat runs one request after another.
 */
package app.submission

import app.api2.RequestFlows2
import app.config3.SplitSecret
import app.lookup.SessionTokenSource
import app.model10.ChangePinRequest
import app.model10.SyncResponse
import auth.Tag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat

class SubmissionRepository(
    private val client: RequestFlows2 = RequestFlows2(),
    private val store: SessionTokenSource = SessionTokenSource()
) {
    fun process(secret: SplitSecret, tag: Tag): Flow<SyncResponse> =
        store.tokenFlow(secret, null).flatMapConcat { token ->
            client.changePinFlow(ChangePinRequest(tag.value, token.reveal()))
        }
}
