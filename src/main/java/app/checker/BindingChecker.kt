package app.checker

import app.api2.FlowApiClient2
import app.mapping15.StatusMapper
import app.model10.AppBinding2
import booking.BookingRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Fetches the app binding at [bindingId] through [FlowApiClient2.get] and maps each response to a
 * [BookingRequest] with [StatusMapper.toModel].
 */
class BindingChecker(
    private val bindingId: String = "",
    private val client: FlowApiClient2 = FlowApiClient2()
) {
    fun check(): Flow<BookingRequest> =
        client.get(bindingId).map { StatusMapper.toModel(it as AppBinding2) }
}
