/*
 * Sealed string-valued type with two singleton cases plus Custom, serialized by
 * StatusCodeSerializer.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = StatusCodeSerializer::class)
sealed class ManagedAccountType(val value: String) {
    object Empty : ManagedAccountType(StringLookup.get(31977))
    object Unknown : ManagedAccountType(StringLookup.get(31961))
    /**
     * Nothing stops Custom from duplicating a singleton's value.
     */
    class Custom(value: String) : ManagedAccountType(value)

    override fun toString() = this.value
}
