package app.model10

import app.payments.QrPayload
import kotlinx.serialization.Serializable

/**
 * The batch body of BankingFlows.postWithKBody: every destination in one list, sent even when
 * empty.
 */
@Serializable
data class ModelK(
    val destinations: List<QrPayload>
)
