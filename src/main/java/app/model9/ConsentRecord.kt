package app.model9

import app.account5.ConsentType
import java.time.LocalDate

/**
 * Holds the information for a consent.
 */
data class ConsentRecord(
	val code: String,
	val message: String,
	val choice: ConsentType,
	val validFrom: LocalDate,
	val validUntil: LocalDate?,
	val required: Boolean,
	val items: List<ConsentLabel>,
	val version: Int?
)
