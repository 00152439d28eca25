package app.model.contact

data class ContactSection(
    val sectionCode: String,
    val title: String,
    val subtitle: String?,
    val items: List<ContactGroup>
) {
    /** The same as [sectionCode], in the call form the list screen uses. */
    fun id(): String = sectionCode

    /** The same as [title], in the call form the list screen uses. */
    fun title(): String = title

    /** The same as [subtitle], in the call form the list screen uses. */
    fun subtitle(): String? = subtitle

    data class ContactGroup(val name: String, val contacts: List<ContactEntry>)

    /**
     * target, countryCode, localNumber and label may all be null. isPrimary is false unless set.
     */
    data class ContactEntry(
        val channel: ContactChannel,
        val method: ContactFieldType,
        val target: ContactTarget?,
        val countryCode: String?,
        val localNumber: String?,
        val label: String?,
        val isPrimary: Boolean = false
    )

    /**
     * Both subtypes allow a null value, so read value with a null check.
     */
    sealed class ContactTarget(private val rawValue: String?) {
        abstract val value: String?

        data class EmailTarget(override val value: String?) : ContactTarget(value)
        data class PhoneTarget(override val value: String?) : ContactTarget(value)
    }

    enum class ContactChannel { ADDRESS, EMAIL, PHONE, TEXT, UNKNOWN }

    /**
     * Address, email, phone and personal-detail fields share one type, so method alone does not
     * tell the kind of field.
     */
    enum class ContactFieldType {
        OFFICIAL_ADDRESS, FUTURE_ADDRESS, CORRESPONDENCE_ADDRESS,
        PERSONAL_EMAIL, BANKING_EMAIL, COMBINED_EMAIL,
        HOME_PHONE, MOBILE_PHONE, WORK_PHONE, FAX,
        SALUTATION, MARITAL_STATUS, BIRTH_NAME, PREFERRED_FORENAME,
        UNKNOWN
    }
}
