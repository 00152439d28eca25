package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/**
 * Key type, serialized as its string value. Values not matching a known type become [CustomKeyType].
 */
@Serializable(with = KindSerializer4::class)
sealed class KeyType(val value: String) {
    /**
     * Printing a key type yields its raw value string.
     */
    override fun toString(): String = value

    /**
     * Each known type is a singleton, so comparing against one of these objects is an identity
     * check.
     */
    object StandardKeyType : KeyType(StringLookup.get(25901))

    object ExtendedKeyType : KeyType(StringLookup.get(25943))

    object LegacyKeyType : KeyType(StringLookup.get(25924))

    object HybridKeyType : KeyType(StringLookup.get(25966))

    object CompactKeyType : KeyType(StringLookup.get(25958))

    /**
     * @param value The value of the custom key type.
     */
    class CustomKeyType(value: String) : KeyType(value)
}
