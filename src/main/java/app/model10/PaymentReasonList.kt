/*
 * Serializable wrapper for a required paymentReasons list, which has no default value.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
public data class PaymentReasonList(public val paymentReasons: List<PaymentReason2>)
