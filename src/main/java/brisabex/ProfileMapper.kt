/*
 * Converts API profile sections into ContactSection models. toProfile maps the header and passes
 * each group to toContactGroup, which converts every item with toContactItem. Items whose
 * conversion throws are logged and dropped. toContactItem checks channel, category and action
 * flags with require, so a rejected item throws IllegalArgumentException with a message from
 * ErrorFormatter. toCategory and toDataType log a warning and return UNKNOWN for custom values,
 * and toInfoType maps a field type to a link source or null.
 */
package brisabex

import app.endpoint.ErrorFormatter
import app.links.LinkDataSource
import app.logging.AppLog
import app.model.contact.ContactSection
import app.model.contact.ContactSection.ContactChannel
import app.model.contact.ContactSection.ContactEntry
import app.model.contact.ContactSection.ContactFieldType
import app.model.contact.ContactSection.ContactGroup
import app.model.contact.ContactSection.ContactTarget
import app.model10.Answer2
import app.model10.Category
import app.model10.ItemInfo
import app.model10.Section
import app.model10.Section2
import app.strings.StringLookup

object ProfileMapper {

    fun toContactItem(src: ItemInfo): ContactEntry {
        // Starts as overviewName but is replaced by actionTitle when the item has canAdd and a
        // known category.
        var resolvedLabel = src.info.displayText?.overviewName


        val mappedDataType = toDataType(src.info.type)

        // Only a TextAnswer yields UNKNOWN, so any custom type value is rejected here after
        // toDataType has already logged a warning.
        require(mappedDataType != ContactChannel.UNKNOWN) {
            ErrorFormatter.formatField(
                ItemInfo::class,
                StringLookup.get(38742),
                src.info.type.value,
                false
            )
        }

        val mappedCategory = toCategory(src.info.subtype)

        val hasLinking = src.info.canAdd
        val categoryKey = StringLookup.get(38737)
        val linkedKey = StringLookup.get(38738)

        // An unknown category is allowed only when canAdd is false; that item then gets a null
        // target.
        require(!(hasLinking && mappedCategory == ContactFieldType.UNKNOWN)) {
            ErrorFormatter.formatFields(
                ItemInfo::class,
                mapOf(
                    linkedKey to true,
                    categoryKey to src.info.subtype.value
                ),
                false
            )
        }

        // The target is chosen in this order. An unknown category gives null. canAdd gives
        // EmailTarget. canEdit or canDelete gives PhoneTarget. Anything else gives null. For
        // example, Expired with canAdd false and canEdit true gives PhoneTarget(actionTitle) and
        // keeps overviewName as the label.
        val actionTarget =
            if (mappedCategory == ContactFieldType.UNKNOWN) null
            else when {
                src.info.canAdd -> {
                    // linked entries use the action title as their destination
                    resolvedLabel = src.info.displayText?.actionTitle
                    // actionTitle may be null, which makes the label null too, but the target
                    // itself is still non-null.
                    ContactTarget.EmailTarget(resolvedLabel)
                }
                src.info.canEdit || src.info.canDelete -> ContactTarget.PhoneTarget(src.info.displayText?.actionTitle)
                else -> null
            }
        val suggestedDateValue=src.rawValue


        // The item must carry at least one of target, label or raw value. For example, an unknown
        // category with a null overviewName and a null rawValue throws here.
        require(
            !(actionTarget == null &&
                    resolvedLabel == null &&
                    suggestedDateValue == null)
        ) {
            // linked is reported as false because a canAdd item either failed the earlier require
            // or has a non-null target.
            ErrorFormatter.formatFields(
                ItemInfo::class,
                mapOf(
                    linkedKey to false,
                    StringLookup.get(38739) to src.info.canEdit,
                    StringLookup.get(38740) to src.info.canDelete,
                    categoryKey to src.info.subtype.value,
                    StringLookup.get(38741) to null
                ),
                false
            )
        }

        // isPrimary is true exactly when there is no action target.
        return ContactEntry(
            channel = mappedDataType,
            method = mappedCategory,
            target = actionTarget,
            countryCode = resolvedLabel,
            localNumber=suggestedDateValue,
            label = src.info.hint,
            isPrimary = actionTarget==null
        )
    }

    /**
     * The when has no else branch, so every Category subtype needs its own case here.
     */
    fun toCategory(category: Category): ContactFieldType {
        return when (category) {
            Category.Suspended -> ContactFieldType.OFFICIAL_ADDRESS
            Category.Active -> ContactFieldType.FUTURE_ADDRESS
            Category.Draft -> ContactFieldType.CORRESPONDENCE_ADDRESS
            Category.Revoked -> ContactFieldType.PERSONAL_EMAIL
            Category.Standard-> ContactFieldType.BANKING_EMAIL
            Category.Trial -> ContactFieldType.COMBINED_EMAIL
            Category.Closed -> ContactFieldType.HOME_PHONE
            Category.Expired -> ContactFieldType.MOBILE_PHONE
            Category.Other-> ContactFieldType.WORK_PHONE
            Category.Pending -> ContactFieldType.FAX
            Category.Unknown-> ContactFieldType.SALUTATION
            Category.Archived -> ContactFieldType.MARITAL_STATUS
            Category.Premium -> ContactFieldType.BIRTH_NAME
            Category.Deferred2-> ContactFieldType.PREFERRED_FORENAME

            is Category.Custom -> {
                // The warning includes the raw value, and the caller receives UNKNOWN instead of
                // an exception.
                AppLog.warn(ErrorFormatter.formatUnknown(Category::class, category.value))
                ContactFieldType.UNKNOWN
            }
        }
    }

    /**
     * Groups keep their order. A group whose items all fail conversion still appears, with an
     * empty contact list.
     */
    fun toProfile(section: Section): ContactSection {
        return ContactSection(
            sectionCode = section.header.personID,
            title = section.header.name,
            subtitle = section.header.formattedDateOfBirth,
            items = section.groups.map { group -> toContactGroup(group) }
        )
    }

    fun toContactGroup(group: Section2): ContactGroup {
        return ContactGroup(
            name = group.header,
            contacts = group.items.mapNotNull { item ->
                try {
                    toContactItem(item)
                } catch (e: Exception) {
                    AppLog.error(e)
                    null
                }
            }
        )
    }

    /**
     * Ten field types map to a link source. CORRESPONDENCE_ADDRESS, SALUTATION, MARITAL_STATUS,
     * BIRTH_NAME, UNKNOWN and any other value fall to else and return null.
     */
    fun toInfoType(fieldType: ContactFieldType): LinkDataSource? = when (fieldType) {
        ContactFieldType.OFFICIAL_ADDRESS -> LinkDataSource.PERSONAL_INFORMATION_OFFICIAL_ADDRESS
        ContactFieldType.FUTURE_ADDRESS -> LinkDataSource.PERSONAL_INFORMATION_FUTURE_ADDRESS
        ContactFieldType.PERSONAL_EMAIL -> LinkDataSource.PERSONAL_INFORMATION_PERSONAL_EMAIL
        ContactFieldType.BANKING_EMAIL -> LinkDataSource.PERSONAL_INFORMATION_BANKING_EMAIL
        ContactFieldType.COMBINED_EMAIL -> LinkDataSource.PERSONAL_INFORMATION_COMBINED_EMAIL
        ContactFieldType.HOME_PHONE -> LinkDataSource.PERSONAL_INFORMATION_HOME_PHONE
        ContactFieldType.MOBILE_PHONE-> LinkDataSource.PERSONAL_INFORMATION_MOBILE_PHONE
        ContactFieldType.WORK_PHONE -> LinkDataSource.PERSONAL_INFORMATION_WORK_PHONE
        ContactFieldType.FAX ->LinkDataSource.PERSONAL_INFORMATION_FAX
        ContactFieldType.PREFERRED_FORENAME ->LinkDataSource.PERSONAL_INFORMATION_PREFERRED_FORENAME

        else -> null
    }
    /**
     * UNKNOWN returned here makes toContactItem throw, and toContactGroup then drops that item.
     */
    fun toDataType(answer: Answer2):ContactChannel {
        return when (answer) {
            Answer2.NoneAnswer -> ContactChannel.ADDRESS
            Answer2.FirstAnswer -> ContactChannel.EMAIL
            Answer2.SecondAnswer -> ContactChannel.PHONE
            Answer2.ThirdAnswer-> ContactChannel.TEXT

            is Answer2.TextAnswer -> {
                AppLog.warn(ErrorFormatter.formatUnknown(Answer2::class, answer.value))
                ContactChannel.UNKNOWN
            }
        }
    }
}
