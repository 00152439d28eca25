/*
 * Serializable wrapper that holds a list of ProductItem entries under the field name accounts,
 * marked deprecated.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable @Deprecated("")
data class AccountList2(val accounts: List<ProductItem>)
