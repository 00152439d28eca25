/*
 * Defines a closed set of categories: each fixed object holds a string fetched from StringLookup
 * by number, and CustomCategory covers any other string. toString yields that string, and
 * serialization is handed to ProductGroupSerializer.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = ProductGroupSerializer::class)
sealed class Category3(val value: String) {
    object CategoryAlpha : Category3( StringLookup.lookup(24116))
    object CategoryGamma : Category3(StringLookup.lookup(24039))
    object CategoryDelta : Category3(StringLookup.lookup(23937))
    object CategoryEpsilon : Category3(StringLookup.lookup(23979))
    object CategoryZeta : Category3(StringLookup.lookup(23852))
    object CategoryEta : Category3(StringLookup.lookup(23903))
    object CategoryTheta : Category3(StringLookup.lookup(25313))
    class CustomCategory(value: String) : Category3(value)
    override fun toString() = value
}
