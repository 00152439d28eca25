/*
 * Wraps an optional list of scheduled payments for serialization, null when absent.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
public data class PaymentsInsufficientBalance(
    public val paymentsInsufficientBalance: List<ScheduledPayment2>?=null,
)
