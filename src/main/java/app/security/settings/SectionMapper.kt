package app.security.settings

import app.feed2.SettingsSection
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup

/**
 * Resources and tags for each [SettingsSection].
 */
object SectionMapper {
    /**
     * Converts the category to an icon
     */
    fun iconRes(section: SettingsSection) = when(section) {
        // There is no else branch, so a new SettingsSection constant will not compile until it has
        // an icon here and a title and a tag below.
        SettingsSection.PERSONAL_INFORMATION -> Icons.personalInformation
        SettingsSection.ACCOUNT_SETTINGS -> Icons.accountSettings
        SettingsSection.CARD_MANAGEMENT -> Icons.cardManagement
        SettingsSection.ADDRESS_BOOK -> Icons.addressBook
        SettingsSection.USER_SETTINGS -> Icons.userSettings
        SettingsSection.SERVICE -> Icons.service
        SettingsSection.QUICK_APPLY -> Icons.quickApply
        SettingsSection.DOWNLOADS -> Icons.downloads
    }

    /**
     * Converts the category to a title string
     */
    fun titleRes(section: SettingsSection) = when(section) {
        SettingsSection.PERSONAL_INFORMATION -> StringIds2.personalInformationTitle
        SettingsSection.ACCOUNT_SETTINGS -> StringIds2.accountSettingsTitle
        SettingsSection.CARD_MANAGEMENT -> StringIds2.cardManagementTitle
        SettingsSection.ADDRESS_BOOK -> StringIds2.addressBookTitle
        SettingsSection.USER_SETTINGS -> StringIds2.userSettingsTitle
        SettingsSection.SERVICE -> StringIds2.serviceTitle
        SettingsSection.QUICK_APPLY -> StringIds2.quickApplyTitle
        SettingsSection.DOWNLOADS -> StringIds2.downloadsTitle
    }

    /**
     * Converts the category to a tag string
     * @see StringLookup
     */
    fun tagFor(section: SettingsSection) = when(section) {
        // Each section passes a different ID, counting down from 34231 to 34224 in declaration
        // order, to StringLookup.decode.
        SettingsSection.PERSONAL_INFORMATION -> StringLookup.decode(34231)
        SettingsSection.ACCOUNT_SETTINGS -> StringLookup.decode(34230)
        SettingsSection.CARD_MANAGEMENT -> StringLookup.decode(34229)
        SettingsSection.ADDRESS_BOOK -> StringLookup.decode(34228)
        SettingsSection.USER_SETTINGS -> StringLookup.decode(34227)
        SettingsSection.SERVICE -> StringLookup.decode(34226)
        SettingsSection.QUICK_APPLY -> StringLookup.decode(34225)
        SettingsSection.DOWNLOADS -> StringLookup.decode(34224)
    }
}

/** [SectionMapper.iconRes] of this section, for callers that read it from the section. */
fun SettingsSection.iconRes() = SectionMapper.iconRes(this)

/** [SectionMapper.titleRes] of this section, for callers that read it from the section. */
fun SettingsSection.titleRes() = SectionMapper.titleRes(this)

/** [SectionMapper.tagFor] of this section, for callers that read it from the section. */
fun SettingsSection.tagFor() = SectionMapper.tagFor(this)
