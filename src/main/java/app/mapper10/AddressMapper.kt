package app.mapper10

import app.billing.Identity
import app.model10.ContactNumbers

object AddressMapper {
    /**
     * Maps the FIS contact numbers to the card-action details: the text message number is the
     * target, the access code the code, and the home and abroad phone numbers the two options.
     */
    fun mapAddress(details: ContactNumbers): Identity {
        return Identity(
            gamma = details.textMessageNumber,
            alpha = details.accessCode,
            beta = details.fisPhoneNumber,
            delta = details.fisAbroadPhoneNumber
        )
    }
}
