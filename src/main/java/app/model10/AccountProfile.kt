/*
 * Serializable account profile: personal and contact details are required, while tax information
 * is optional and null by default.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
internal data class AccountProfile(
    val personalInformation: PersonalInformation,
    val contactDetails: ContactDetails,
    val taxInformation: TaxInformation? = null
)
