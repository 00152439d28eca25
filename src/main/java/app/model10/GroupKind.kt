/*
 * A closed set of group kinds, each carrying a string value. The fixed kinds are singletons whose
 * value comes from the string table, while Custom carries any caller-supplied string.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = AnswerSerializer::class)
sealed class GroupKind private constructor(val value: String) {

    override fun toString(): String {
        return value
    }

    object Default : GroupKind(StringLookup.get(16578))

    object Premium : GroupKind(StringLookup.get(16512))

    object Standard : GroupKind(StringLookup.get(16893))


    /**
     * Unlike the singletons, each call creates a new instance holding the given string unchanged.
     */
    class Custom(other: String) : GroupKind(other)

    object Other : GroupKind(StringLookup.get(16829))
}
