/*
 * Adapts the resource API's path lookup to the UUID flow source contract, mapping each emitted
 * item into an action response.
 */
package app.store

import app.account5.Response
import app.api2.ResourceApi
import app.flow13.UuidFlowSource
import app.mapper7.AccountTransactionsMapper
import app.model10.PaymentConsentRequest
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Provides information for actions.
 */
class ContentSource(
    private val store: ResourceApi = ResourceApi()
) : UuidFlowSource {
    override fun flowFor(uuid: UUID): Flow<Response.ActionResponse> {
        return store.getPath(uuid.toString()).map {
            // Each emission must be a PaymentConsentRequest, or the cast throws and the flow
            // fails.
            AccountTransactionsMapper.toAccountTransactions(it as PaymentConsentRequest)
        }
    }
}
