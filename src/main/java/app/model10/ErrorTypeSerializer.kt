/*
 * Maps error types to and from plain strings, with a catch-all type for any text that matches no
 * known one. Decoding reads a string and searches a fixed list of known instances. Encoding writes
 * each type's value string, so an unknown string read in is written back unchanged.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ErrorTypeSerializer : KSerializer<ErrorType> {
    /**
     * Reusing the String descriptor makes schemas see this field as a plain string.
     */
    override val descriptor = String.serializer().descriptor
    /**
     * Built on the first decode rather than when the object loads. Order matters, because if two
     * entries share a value string, the earlier one wins.
     */
    private val knownValues: List<ErrorType> by lazy {
        listOf(
            ErrorType.Unauthorized.instance,
            ErrorType.Forbidden.instance,
            ErrorType.Redirect.instance,
            ErrorType.Conflict.instance,
            ErrorType.BadRequest.instance,
            ErrorType.RateLimited.instance,
            ErrorType.Timeout.instance,
            ErrorType.Unavailable.instance,
            ErrorType.Internal.instance,
            ErrorType.Validation.instance,
            ErrorType.Payment.instance,
            ErrorType.Quota.instance,
            ErrorType.Account.instance,
            ErrorType.Session.instance,
            ErrorType.Moved.instance,
            ErrorType.Maintenance.instance,
            ErrorType.Deprecated.instance,
            ErrorType.Expired.instance,
            ErrorType.Duplicate.instance,
            ErrorType.Locked.instance,
            ErrorType.Suspended.instance,
            ErrorType.Banned.instance,
            ErrorType.Throttled.instance,
            ErrorType.Gone.instance,
            ErrorType.Network.instance,
            ErrorType.Overloaded.instance,
            ErrorType.Retired.instance,
            ErrorType.Withdrawn.instance
        )
    }

    override fun deserialize(decoder: Decoder): ErrorType {
        val value = decoder.decodeSerializableValue(String.serializer())
        // A string matching no entry becomes ErrorType.Other holding that exact text, so decoding
        // never fails on new values.
        return (knownValues.firstOrNull { it.value == value }
            ?: ErrorType.Other(value))
    }

    fun encodeValue(encoder: Encoder, value: ErrorType) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    /**
     * Serialize and encodeValue behave the same way, and encodeValue can be called directly with
     * any Encoder.
     */
    override fun serialize(encoder: Encoder, value: ErrorType) = encodeValue(encoder, value)
}
