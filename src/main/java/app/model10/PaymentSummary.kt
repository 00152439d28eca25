/*
 * Holds payment and bounce counts with their Money totals, plus optional code, message and account
 * details that default to null.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class PaymentSummary (
        val paymentCount           : Int,
        val paymentAmount          : Money,
        val bounceCount            : Int,
        val bounceAmount           : Money,
        @Contextual
        val code                   : LabelValue2?            = null,
        val message                : String?                   = null,
        val firstUsedCounterAccounts : AccountBundle?      = null,
)
