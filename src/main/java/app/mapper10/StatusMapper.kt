/*
 * Builds an AccessRule from a PermissionSet. Its type token sets the blocked level, and its state
 * and permissions go to CardStatusMapper and CardSettingsMapper.
 */
package app.mapper10

import app.billing.AccessRule
import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.PermissionSet
import app.model10.StringToken

object StatusMapper {
    fun toStatus(access: StringToken): AccessRule.AccessLevel = when (access) {
        StringToken.Primary -> AccessRule.AccessLevel.BLOCKED
        StringToken.Secondary -> AccessRule.AccessLevel.NOT_BLOCKED
        is StringToken.Custom -> {
            // A custom token is logged and becomes UNKNOWN, so toStatement still returns a rule.
            AppLog.rootTree.log(
                ErrorFormatter.formatSimpleError(
                    StringToken::class,
                    access.value
                )
            )
            AccessRule.AccessLevel.UNKNOWN
        }
    }

    fun toStatement(control: PermissionSet): AccessRule = AccessRule(
        level = toStatus(control.type),
        mode = CardStatusMapper.mapCardStatus(control.state),
        items = CardSettingsMapper.mapSettings(control.permissions),
    )
}
