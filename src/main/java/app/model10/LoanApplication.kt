/*
 * Serializable loan application; each motivations Tag needs a contextual serializer at runtime,
 * and mainSourceOfIncomeID may be absent.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class LoanApplication(
    val personalInformation: PersonInfo,
    val contactDetails: ContactDetails,
    val taxInformation: TaxResidency,
    val motivations: List<@Contextual Tag>,
    val mainSourceOfIncomeID: String? = null,
)
