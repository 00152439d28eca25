/*
 * Translates contact details types into address modes, throwing IllegalArgumentException for any
 * type outside the two handled here.
 */
package app.address

import app.addressmode.AddressMode
import app.model10.ContactDetailsForm.ContactDetailsType
import app.strings.StringLookup

/**
 * Maps a contact details type to the matching [AddressMode].
 */
fun toAddressMode(type: ContactDetailsType): AddressMode =
    when (type) {
        ContactDetailsType.PrimaryType -> AddressMode.ADDRESS
        // Any other type reaches the else branch and throws, with the type appended to the
        // message.
        ContactDetailsType.SecondaryType -> AddressMode.ADDRESS_AND_PHONE
        else -> throw IllegalArgumentException(StringLookup.get(55845) + type)
    }
