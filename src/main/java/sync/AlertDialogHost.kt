package sync

import app.api2.FlowApiClient
import app.config3.AccountInfo
import app.config3.SplitSecret
import app.model10.AttestationRequest
import auth.Attestation
import auth.Tag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Sends the answer to a token's challenge for the device [device], as the token confirmation form
 * submits it.
 */
class AlertDialogHost(
    val device: AccountInfo,
    private val client: FlowApiClient = FlowApiClient(),
) {
    /**
     * Submits [response] to the challenge of [draft]; the token the bank returns becomes a [Tag].
     */
    fun validate(draft: Attestation, response: SplitSecret): Flow<Tag> =
        client.submitAttestation(
            AttestationRequest(
                serialnumber = draft.serialNumber,
                response = response.reveal(),
                token = draft.processToken,
            ),
        ).map { token -> Tag(token.token) }
}
