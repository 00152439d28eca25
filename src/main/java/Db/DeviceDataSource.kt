/*
 * Turns the client's session stream for the given id into a BookingDetail flow by wrapping it in
 * DeviceFlowMapper.
 */
package Db

import app.api2.ResourceApiClient
import app.billing.BookingDetail
import java.util.UUID
import kotlinx.coroutines.flow.Flow

class DeviceDataSource(
    private val source: ResourceApiClient = ResourceApiClient(),
) {
    fun observeDevices(
        id: UUID,
    ): Flow<BookingDetail> {
        return source
            .getSession(id)
            .let { DeviceFlowMapper(it) }
    }
}
