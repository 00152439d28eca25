package app.model10

import kotlinx.serialization.Serializable

/**
 * The value held in AccountProfile.contactDetails and LoanApplication.contactDetails. Those models read none of its fields, so it declares none.
 */
@Serializable
class ContactDetails
