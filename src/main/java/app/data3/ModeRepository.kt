/*
 * Maps a Boolean onto a ConfirmationRequest for the client's payments stream and converts the
 * resulting pages through ModeFlow.
 */
package app.data3

import app.api2.RemoteClient
import app.consent.CacheRecord
import app.model10.ConfirmationRequest
import kotlinx.coroutines.flow.Flow

class ModeRepository(private val service: RemoteClient = RemoteClient()) {
    /**
     * A true argument selects SecondOption and a false one selects FirstOption.
     */
    fun watchMode(enabled: Boolean): Flow<CacheRecord> =
        ModeFlow(
            service.paymentsStream(
                ConfirmationRequest(
                    if (enabled) ConfirmationRequest.Confirmation.SecondOption
                    else ConfirmationRequest.Confirmation.FirstOption,
                ),
            ),
        )
}
