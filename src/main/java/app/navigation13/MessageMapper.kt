/*
 * Turns the data map of a Firebase RemoteMessage into a Content that holds a navigation tag and an
 * optional Encrypted reference; every key is looked up from StringLookup.
 */
package app.navigation13

import app.push.RemoteMessage.Content
import app.push.RemoteMessage.Encrypted
import app.strings.StringLookup
import com.google.firebase.messaging.RemoteMessage

val RemoteMessage.mapRemoteMessage: Content
    get() {
        val appName = this.data[StringLookup.string(40541)]
        val featureName = this.data[StringLookup.string(40542)]
        val initiation = this.data[StringLookup.string(40543)]
        // The reference is built only when all three values are present; if any one is missing it
        // is null.
        val reference = if (appName != null && featureName != null && initiation != null) {
            Encrypted(appName, initiation, featureName)
        } else null
        // A missing tag falls back to a looked-up default.
        val navigationTag = this.data[StringLookup.string(40544)] ?: StringLookup.string(40545)
        return Content(navigationTag, reference)
    }

/** [mapRemoteMessage] called as a function. */
object MessageMapper {
    fun mapRemoteMessage(message: RemoteMessage): Content = message.mapRemoteMessage
}
