/*
 * Converts a Destination into a PinAuthRequest, opens a RequestFlows2 stream for it and wraps that
 * stream together with the participant types in MappedFlow.
 */
package app.strings

import app.api2.RequestFlows2
import app.model10.PinAuthRequest
import app.model10.SignedPayload
import app.model2.ParticipantType
import app.nav5.Destination
import kotlinx.coroutines.flow.Flow

class ItemFlowSource(
    private val repository: RequestFlows2 = RequestFlows2()
) {
    fun observeItems(types: List<ParticipantType>, destination: Destination): Flow<*> = MappedFlow(
            repository.fetchStream(destination.toPayload()), types)

    /**
     * A plain destination sends the revealed endpoint as its pin. A token destination sends the
     * token value as plaintext and the revealed endpoint as its signature.
     */
    private fun Destination.toPayload() = when (this) {
        is Destination.PlainDestination -> PinAuthRequest(pin = endpoint.reveal())
        is Destination.TokenDestination -> PinAuthRequest(
                biometricSignature = SignedPayload(plaintext = token.value, signature = endpoint.reveal()))
    }
}
