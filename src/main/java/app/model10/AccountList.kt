/*
 * Serializable wrapper whose accounts property holds a list of ProductVisibility entries.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class AccountList( val accounts: List<ProductVisibility> )
