/*
 * Serializable pairing of a donation percentage with the names receiving donations.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class DonationSettings(
    val donationPercentage: PercentValue,
    val donateToNames: List<String>
)
