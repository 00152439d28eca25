/*
 * Maps each Permission to the icon, title and tag that the security settings UI shows for it, and
 * maps a Footer or a list of LoginState values to a status string. All five functions are
 * stateless lookups with no shared state, so they can be called in any order. The three Permission
 * mappings are exhaustive when expressions with no else branch, so a new Permission value must get
 * a branch in each of them before the code compiles.
 */
package app.security.settings

import app.feed2.Permission
import footer.Footer
import app.mode.LoginState
import mode.containsAllStates
import mode.isLoggedInOnly
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup

/**
 * Resources and tags for each [Permission] and its status.
 */
object AuthMethodMapper {
    /**
     * Converts the methods to an icon
     */
    fun iconRes(permission: Permission) = when(permission) {
        Permission.BIOMETRIC -> Icons.biometric
        Permission.PIN_SIGNING_LIMIT -> Icons.pinSigningLimit
        Permission.PIN -> Icons.pin
        Permission.REMOTE_NOTIFICATION_SETTINGS -> Icons.remoteNotificationSettings
        Permission.PSD2 -> Icons.psd2
        // Both IDEAL2 permissions share this icon, while titleRes gives each of them its own
        // title.
        Permission.IDEAL2_ACCESS_PROFILE -> Icons.ideal2
        Permission.IDEAL2_CREATE_PROFILE -> Icons.ideal2
        Permission.DEVICE_MANAGEMENT -> Icons.deviceManagement
    }

    /**
     * Converts the methods to a string
     */
    fun titleRes(permission: Permission) = when(permission) {
        Permission.BIOMETRIC -> StringIds2.biometricTitle
        Permission.PIN_SIGNING_LIMIT -> StringIds2.pinSigningLimitTitle
        Permission.PIN -> StringIds2.pinTitle
        Permission.REMOTE_NOTIFICATION_SETTINGS -> StringIds2.remoteNotificationSettingsTitle
        Permission.PSD2 -> StringIds2.psd2Title
        Permission.IDEAL2_ACCESS_PROFILE -> StringIds2.ideal2AccessProfileTitle
        Permission.IDEAL2_CREATE_PROFILE -> StringIds2.ideal2CreateProfileTitle
        Permission.DEVICE_MANAGEMENT -> StringIds2.deviceManagementTitle
    }

    /**
     * Converts the footer to a status string
     */
    fun statusRes(footer: Footer) = when {
        // Only isEnabled() decides the result: true gives statusEnabled, and false gives
        // statusDisabled.
        footer.isEnabled() -> StringIds2.statusEnabled
        else -> StringIds2.statusDisabled
    }

    /**
     * Converts the login states to a status string
     */
    fun listStatusRes(states: List<LoginState>) = when {
        // This check runs before containsAllStates, so a list for which both checks hold is shown
        // as logged-in-only. A list that matches neither check falls through to statusDefault.
        states.isLoggedInOnly() -> StringIds2.statusLoggedInOnly
        states.containsAllStates() -> StringIds2.statusAllStates
        else ->  StringIds2.statusDefault
    }


    /**
     * Converts the methods to a tag string
     * @see StringLookup
     */
    fun tagFor(permission: Permission) = when(permission) {
        // Each tag is decoded from a numeric id through StringLookup on every call and is not
        // cached. The two IDEAL2 branches pass the same id, so they get the same tag.
        Permission.BIOMETRIC -> StringLookup.decode(36809)
        Permission.PIN_SIGNING_LIMIT -> StringLookup.decode(36808)
        Permission.PIN -> StringLookup.decode(36807)
        Permission.REMOTE_NOTIFICATION_SETTINGS -> StringLookup.decode(36806)
        Permission.PSD2 -> StringLookup.decode(36805)
        Permission.IDEAL2_ACCESS_PROFILE -> StringLookup.decode(36804)
        Permission.IDEAL2_CREATE_PROFILE -> StringLookup.decode(36804)
        Permission.DEVICE_MANAGEMENT -> StringLookup.decode(36803)
    }
}
