package app.model10

import kotlinx.serialization.Serializable

/**
 * Represents a Purchase.
 *
 * @property counterAccount The NamedAccount details involved in this purchase.
 * @property balance The amount of the purchase as a Money object.
 * @property productUUID A reference id identifying the relevant product.
 */
@Serializable
data class Purchase(

        // The NamedAccount involved in this purchase
        val counterAccount: NamedAccount,

        // The amount of the purchase.
        val balance: Money,

        // A reference id identifying the relevant product.
        val productUUID: String

)
