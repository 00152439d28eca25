package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The confirmation status of the related person[s]
 * 1. Status of the related person check to ensure a known identifier is associated to a set of account details
 * - The result of a confirmation check to ensure a known identifier is associated to a set of account details.
*/

@Serializable
data class PersonConfirmation(

	// The result of a confirmation check to ensure a known identifier is associated to a set of account details.
	val confirmationStatus: @Contextual TextValue2,

	val relatedPersons: List<RelatedPerson>
)
