/*
 * Models a string-valued category with three fixed objects whose text comes from StringLookup,
 * plus CustomOption for any other string; toString returns the raw value.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = SealedCategorySerializer::class)
sealed class Category2(val value: String) {
    object OptionUnspecified : Category2(StringLookup.lookup(24188))
    object OptionOther : Category2(StringLookup.lookup(24327))
    object OptionFallback : Category2(StringLookup.lookup(24310))
    class CustomOption(value: String) : Category2(value)
    override fun toString(): String {
        return value
    }
    companion object
}
