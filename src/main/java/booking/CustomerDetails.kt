/*
 * Serializable customer record; accessCode defaults to null, so input may omit it.
 */
package booking

import kotlinx.serialization.Serializable

@Serializable
class CustomerDetails(
    val informalCustomerName: String,
    val hasEmail: Boolean,
    val accessCode: String? = null,
)
