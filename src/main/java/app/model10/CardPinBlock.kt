package app.model10

import kotlinx.serialization.Serializable

/**
 * PIN block information
 * An ISO 9564 PIN block used to identify the associated card.
 * This information is relevant for ATM and EFTPOS transactions only.
 * 1. information relating to card PIN block identification
 * - The Personal Identification Number (PIN) block data for the card.
 * - The further reference to the card associated with the PIN block.
 */

@Serializable
data class CardPinBlock(

	// 1. The Personal Identification Number (PIN) block data for the card.
	val pinBlock: String,

	// 2. The further reference to the card associated with the PIN block.
	val cardReference: String,
)
