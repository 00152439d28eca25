/*
 * Translates between auth channels and StringValue variants in both directions, and the two
 * directions treat unrecognised values differently.
 */
package app.net.mapping

import app.endpoint.ErrorFormatter
import app.events4.AuthChannel
import app.logging.AppLog
import app.model10.StringValue
import app.strings.StringLookup

object TargetMappers {
    /**
     * UNKNOWN has no StringValue form, so it throws IllegalArgumentException. A Custom value sent
     * through toSourceType and back therefore ends up throwing here.
     */
    fun toTargetType(channel: AuthChannel): StringValue = when (channel) {
        AuthChannel.WEB -> StringValue.Fallback
        AuthChannel.WEB_IN_APP -> StringValue.Alternate
        AuthChannel.UNKNOWN -> throw IllegalArgumentException(
            ErrorFormatter.formatSimpleError(AuthChannel::class, StringLookup.lookup(26576)),
        )
    }

    fun toSourceType(stringValue: StringValue): AuthChannel = when (stringValue) {
        is StringValue.Fallback -> AuthChannel.WEB
        is StringValue.Alternate -> AuthChannel.WEB_IN_APP
        is StringValue.Custom -> {
            // Logs the unrecognised raw value and returns UNKNOWN instead of throwing.
            AppLog.rootTree.log(
                ErrorFormatter.formatSimpleError(StringValue::class, stringValue.value),
            )
            AuthChannel.UNKNOWN
        }
    }
}

/** [TargetMappers.toTargetType], in the receiver form the signing-status sources call. */
fun AuthChannel.toTargetType(): StringValue = TargetMappers.toTargetType(this)
