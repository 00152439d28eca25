package app.loader

import app.account3.BookingSettings
import app.account3.Destination
import app.api2.ApiFlows
import app.mapping8.PaymentMappers
import app.mapping8.SettingsMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Sends a transfer to the bank's checks before it is confirmed and maps their answer.
 */
class DetailLoader(
    private val repository: ApiFlows = ApiFlows(),
) {
    /** Checks the transfer to [destination]; the request is built when this is called. */
    fun load(destination: Destination): Flow<BookingSettings> =
        repository.submitEntity(PaymentMappers.toTransferRequest(destination)).map(SettingsMapper::toSettings)
}
