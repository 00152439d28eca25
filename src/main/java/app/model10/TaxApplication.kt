/*
 * Bundles personal data, tax data, the main income ID and motivations into one serializable
 * record.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class TaxApplication(
    val personalInformation: PersonalInformation2,
    val taxInformation: TaxInformation,
    val mainSourceOfIncomeID: String,
    val motivations: List<@Contextual Motivation>
)
