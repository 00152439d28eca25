/*
 * Serializable wrapper that carries a list of ProductInfo entries under the field accounts.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class AccountList4(
    val accounts: List<ProductInfo>
)
