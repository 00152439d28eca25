/*
 * Converts a consent grant into a ContactlessRule. Its access type becomes a contactless state,
 * and its state and permissions are passed to the shared CardStatusMapper and CardSettingsMapper.
 */
package app.mapper10

import app.billing.ContactlessRule
import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.ConsentGrant
import app.model10.AccessType

object ContactlessMapper {
    fun toContactless(contactless: AccessType): ContactlessRule.ContactlessState = when (contactless) {
        AccessType.Standard -> ContactlessRule.ContactlessState.CONTACTLESS
        AccessType.Alternate -> ContactlessRule.ContactlessState.NOT_CONTACTLESS
        is AccessType.Custom -> {
            // A custom access type is not rejected: its raw value is logged and the result falls
            // back to UNKNOWN, so mapping the whole grant still succeeds.
            AppLog.rootTree.log(
                ErrorFormatter.formatSimpleError(
                    AccessType::class,
                    contactless.value
                )
            )
            ContactlessRule.ContactlessState.UNKNOWN
        }
    }

    fun toContactlessInfo(consent: ConsentGrant): ContactlessRule =
        ContactlessRule(
            contactlessState = toContactless(consent.type),
            rule = CardStatusMapper.mapCardStatus(consent.state),
            rules = CardSettingsMapper.mapSettings(consent.permissions),
        )
}
