package app.sync2

import app.api2.FlowApiClient
import app.config3.SplitSecret
import auth.Attestation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Fetches the challenge for a token's serial number, as the token entry form starts it.
 */
class EntryFlowSource(private val client: FlowApiClient = FlowApiClient()) {
    /**
     * Asks the bank for the challenge of [serialNumber]; each answer becomes the [Attestation] the
     * user answers next, with the serial number it was asked for.
     */
    fun observe(serialNumber: SplitSecret): Flow<Attestation> {
        val serial = serialNumber.reveal()
        return client.fetchByString(serial).map { challenge ->
            Attestation(serial, challenge.challenge, challenge.token)
        }
    }
}
