/*
 * Turns an AvailabilityStatus into a user-facing message from string resources, or null when no
 * message applies.
 */
package app.dialogs2

import android.content.Context
import android.os.Build

import app.strings.StringIds2

import app.mode.AvailabilityStatus

class StatusMessageProvider(private val context: Context) {

    fun describeStatus(status: AvailabilityStatus): String? {
        // Below API 30 the status is ignored and the unsupported message is always returned.
        return if (Build.VERSION.SDK_INT < 30) {
            context.getString(StringIds2.statusUnsupported)
        } else when (status) {
            AvailabilityStatus.UNSUPPORTED -> context.getString(StringIds2.statusUnsupported)
            AvailabilityStatus.NO_HARDWARE,
            AvailabilityStatus.HARDWARE_UNAVAILABLE,
            AvailabilityStatus.SECURITY_UPDATE_REQUIRED,
            AvailabilityStatus.STATUS_UNKNOWN -> context.getString(StringIds2.statusUnavailable)
            else -> null
        }
    }
}
