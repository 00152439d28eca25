/*
 * Builds a ContactDetails2 request from an address, optional text and scheduled payments, sends it
 * to the client's messages stream, and converts the pages through ParamQueryFlow.
 */
package app.data3

import app.api2.RemoteClient
import app.consent.CacheRecord
import app.mapper9.ModelMapper
import app.mapper9.SnapshotMapper
import app.model10.ContactDetails2
import app.model11.CheckoutInfo
import app.model11.ScheduledPayment
import kotlinx.coroutines.flow.Flow

class ParamQueryRepository(private val service: RemoteClient = RemoteClient()) {
    /**
     * The address goes through ModelMapper.toEntity and the text passes unchanged, even when it is
     * null. Each filter is mapped with SnapshotMapper.toDto in order, so an empty list gives an
     * empty list.
     */
    fun queryWithParams(
        text: String?,
        address: CheckoutInfo,
        filters: List<ScheduledPayment>,
    ): Flow<CacheRecord> =
        ParamQueryFlow(
            service.messagesStream(
                ContactDetails2(
                    ModelMapper.toEntity(address),
                    text,
                    filters.map { SnapshotMapper.toDto(it) },
                ),
            ),
        )
}
