/*
 * Sealed product value: four fixed objects with strings from StringLookup, plus CustomValue for
 * any other string; toString returns the raw value.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/**
 * Encoding and decoding go through ProductValueSerializer, not a generated serializer.
 */
@Serializable(with = ProductValueSerializer::class)
sealed class ProductValue(val value: String) {

    /**
     * Each object calls StringLookup once, when it is first accessed.
     */
    object ConstantValueA : ProductValue(StringLookup.lookup(10001))
    object ConstantValueC : ProductValue(StringLookup.lookup(9268))
    object ConstantValueD : ProductValue(StringLookup.lookup(9321))
    object ConstantValueE : ProductValue(StringLookup.lookup(9362))

    class CustomValue(value: String) : ProductValue(value)

    override fun toString(): String = value
}
