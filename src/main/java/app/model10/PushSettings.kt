/*
 * Serializable push-notification flag with an optional device token; its text form interleaves
 * StringLookup.a results with both field values.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Deprecated("")
@Serializable
data class PushSettings(
    val pushNotificationsEnabled: Boolean,
    val deviceToken: String? = null
) {
    override fun toString(): String =
        StringLookup.a(29714) + pushNotificationsEnabled + StringLookup.a(29715) + deviceToken + StringLookup.a(
            29716
        )
}
