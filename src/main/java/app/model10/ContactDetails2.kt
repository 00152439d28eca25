/*
 * Serializable contact data where only currentAddress is required; the other two fields default to
 * null.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ContactDetails2(
    val currentAddress: Address,
    val mobilePhoneNumber: String? = null,
    val historicalAddresses: List<Contact2>? = null,
)
