/*
 * Observes a submission by id, mapping each account lookup emission into a Submission.
 */
package app.store

import app.account5.Submission
import app.api2.ResourceApi
import app.mapper7.PaymentMapper
import app.model10.PaymentRequest3
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Retrieves [Submission] for a given id.
 */
class ResourceSource(
    private val store: ResourceApi = ResourceApi(),
) {
    fun observe(uuid: UUID): Flow<Submission> {
        return store.getAccount(uuid.toString()).map {
            // An emission of any other type than PaymentRequest3 fails the cast and ends the flow
            // with an error.
            PaymentMapper.toPaymentRequest(it as PaymentRequest3)
        }
    }
}
