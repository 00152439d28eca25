package app.uri2

import app.api2.BankingFlows
import app.model10.SignedPayload2
import java.net.URI
import kotlinx.coroutines.flow.Flow

/** Sends QR payloads of this bank, which answer with no content. */
class QrUriSource(
    private val client: BankingFlows = BankingFlows(),
) {
    /**
     * The URI goes as the signed payload's plaintext, with its signature (null accepted); the flow
     * completes with one Unit on success.
     */
    fun flowFor(url: URI, signature: String?): Flow<Unit> =
        client.postSignedPayloadNoContent(SignedPayload2(url.toString(), signature))
}
