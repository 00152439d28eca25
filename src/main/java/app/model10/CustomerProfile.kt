/*
 * Serializable customer data pairing personal details with optional tax residency, which defaults
 * to null when absent.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class CustomerProfile (
    val personalInformation: PersonProfile,
    val taxInformation: TaxResidency? = null
)
