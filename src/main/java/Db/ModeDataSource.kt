/*
 * Turns a payment method into a reason, wraps it in a ReasonHolder and posts it for the given id
 * through ResourceApiClient, returning that call's flow.
 */
package Db

import app.api2.ResourceApiClient
import app.billing.PaymentOptions
import app.model10.ReasonHolder
import java.util.UUID
import kotlinx.coroutines.flow.Flow

class ModeDataSource(
    private val source: ResourceApiClient = ResourceApiClient(),
) {
    fun observeMode(
        id: UUID,
        method: PaymentOptions.PaymentMethod,
    ): Flow<Any?> {
        // No else branch, so any new PaymentMethod subtype must get its own case here to compile.
        val reason = when(method) {
            PaymentOptions.PaymentMethod.NoMethod -> ReasonHolder.Reason.ReasonFirst
            is PaymentOptions.PaymentMethod.CardMethod -> ReasonHolder.Reason.ReasonSecond
        }

        val remote = ReasonHolder(reason)

        // The client's flow is returned unchanged.
        return source
            .postReasonHolder(id, remote)
    }
}
