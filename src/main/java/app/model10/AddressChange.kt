/*
 * Serializable pair of current and proposed formatted addresses, both optional and defaulting to
 * null.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class AddressChange(
    val currentAddress: FormattedResult? = null,
    val proposedAddress: FormattedResult? = null
)
