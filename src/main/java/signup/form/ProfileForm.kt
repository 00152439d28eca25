/*
 * Builds a form group from a name field, a date field and a set of credential fields, all tied to
 * the group's enabled state through groupState(). toProfile reads their current values into a
 * ReservationInfo. children lists the fields in this order: name, the credential children, then
 * date.
 */
package signup.form

import app.dates.DateRangeValidator
import app.form4.FormField
import app.form4.SettingGroup
import app.format2.DateFieldAdapter
import booking.ReservationInfo
import app.strings.StringLookup
import app.validation.PatternValidator
import app.validation.RequiredRule
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale

class ProfileForm(
    id: ZoneId,
    locale: Locale,
    enabled: Boolean = true,
    enabledInitially: Boolean = false,
    nameValue: String? = null,
    dateValue: LocalDate? = null,
    credentialFields: CredentialFields? = null
) : SettingGroup(enabled) {
    /**
     * The name is required and must match PatternValidator.namePattern.
     */
    val nameField = FormField(
        initialValue = nameValue,
        filters = listOf(
            RequiredRule,
            PatternValidator(PatternValidator.namePattern)
        ),
        groupState = groupState()
    )

    /**
     * The date is required and must fall between 140 and 13 years before today's date in the given
     * zone, so the range moves forward as the current date changes.
     */
    val dateField = DateFieldAdapter(
        date = dateValue,
        locale = locale,
        filters = listOf(
            RequiredRule,
            DateRangeValidator(
                startDate = LocalDate.now(id).minusYears(140),
                endDate = LocalDate.now(id).minusYears(13),
                locale = locale
            )
        ),
        enabledFlow = groupState()
    )

    /**
     * When no credentials are passed in, they are built from the same enabled flags as this group.
     */
    val credentials = credentialFields ?: CredentialFields(enabled, enabledInitially)

    /**
     * A null value in any of the four fields throws IllegalArgumentException with one shared
     * message. A value of the wrong type fails the cast instead.
     */
    fun toProfile(): ReservationInfo {
        val message = StringLookup.get(15605)
        return ReservationInfo(
            nameField.currentValue as String? ?: throw IllegalArgumentException(message),
            credentials.primaryField.currentValue as String? ?: throw IllegalArgumentException(message),
            credentials.tertiaryField.currentValue as String? ?: throw IllegalArgumentException(message),
            dateField.currentValue as LocalDate? ?: throw IllegalArgumentException(message)
        )
    }

    /**
     * This list must be declared after credentials, because it reads credentials.children during
     * construction.
     */
    private val allFields = listOf(nameField, *credentials.children.toTypedArray(), dateField)
    
    override val children: List<FormField> get() = allFields
    
    companion object
}
