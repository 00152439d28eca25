package app.address

/** Which contact details a contact-details step asks for. */
enum class AddressMode {
    /** The address alone. */
    ADDRESS,

    /** The address and a phone number. */
    ADDRESS_AND_PHONE,
}
