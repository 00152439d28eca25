/*
 * Models a product kind as a string value: three fixed singletons whose strings come from
 * StringLookup, plus Custom for any other string.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/**
 * String-valued kind with a few fixed values and a custom fallback.
 */
@Serializable(with = KnownStringSerializer::class)
sealed class ProductKind(@get:JvmName("rawValue") val value: String) {

    object Default : ProductKind(StringLookup.lookup(15667))

    object None : ProductKind(StringLookup.lookup(15714))

    /**
     * Custom is a plain class, so two instances with the same string are not equal.
     */
    class Custom(value: String) : ProductKind(value)

    object Unset : ProductKind(StringLookup.lookup(15815))

    override fun toString(): String {
        return value
    }

    /**
     * The property getter is renamed rawValue on the JVM, so this method's JVM signature does not
     * clash with it.
     */
    fun getValue(): String {
        return value
    }
}
