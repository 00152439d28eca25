package app.model10

import kotlinx.serialization.Serializable

/**
 * The value held in PaymentRequest.foreignPaymentDetails. Those models read none of its fields, so it declares none.
 */
@Serializable
class BeneficiaryRequest
