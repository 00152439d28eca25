/*
 * Serializable company record whose confirmation status and foundation date need contextual
 * serializers registered at runtime; chamber of commerce number and foundation date default to
 * null.
 */
package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class CompanyProfile(
    val name: String,
    val otherTradeNames: List<String>,
    val legalForm: String,
    val addresses: List<Address2>,
    val economicActivities: List<EconomicActivity>,
    @Contextual
    val confirmationStatus: ConfirmationStatus,
    val chamberOfCommerceNumber: String? = null,
    @Contextual
    val foundationDate: LocalDate? = null,
)
