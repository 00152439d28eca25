/*
 * Forwards errors and a snapshot of settings flags to the shared app logger. Every message, tag,
 * key and status text comes from numeric string lookups.
 */
package app.logging4

import app.logging3.AppLogger
import app.strings.StringLookup

object CrashLogger {

    fun logError(e: Throwable) {
        AppLogger.instance.logError(StringLookup.get(26785), e)
    }

    fun logSettings(
        isCostClassBuilt: Boolean,
        isPressBuilt: Boolean,
        confirmedPause: Boolean,
    ) {
        // The pause flag becomes one of two looked-up strings, while the other two flags go into
        // the map as plain booleans.
        val bookmarkStatus: String = if (confirmedPause) {
            StringLookup.get(26788)
        } else {
            StringLookup.get(26789)
        }
        AppLogger.instance.logEvent(
            tag = StringLookup.get(26791),
            attachments = mapOf(
                StringLookup.get(26786) to isCostClassBuilt,
                StringLookup.get(26787) to isPressBuilt,
                StringLookup.get(26790) to bookmarkStatus,
            ),
        )
    }
}
