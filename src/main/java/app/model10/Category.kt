/*
 * Defines a closed set of category tokens, each holding a string from StringLookup, plus Custom
 * for any other text; serialization goes through StringTokenSerializer, and toString returns the
 * held value.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = StringTokenSerializer::class)
sealed class Category(val value: String) {
    /**
     * Each object runs StringLookup.get only on first access, so the lookup must be ready before
     * any case is used.
     */
    object Standard : Category(value = StringLookup.get(50480))
    object Premium : Category(value = StringLookup.get(50393))
    object Trial : Category(value = StringLookup.get(50428))
    object Draft : Category(value = StringLookup.get(50611))
    object Pending : Category(value = StringLookup.get(50519))
    object Active : Category(value = StringLookup.get(50585))
    object Closed : Category(value = StringLookup.get(50790))
    object Archived : Category(value = StringLookup.get(50805))
    object Expired : Category(value = StringLookup.get(50714))
    object Suspended : Category(value = StringLookup.get(50739))
    object Revoked : Category(value = StringLookup.get(50769))
    object Deferred2 : Category(value = StringLookup.get(50921))
    object Unknown : Category(value = StringLookup.get(50967))
    /**
     * Custom is a plain class, so two instances with equal text are unequal; compare value
     * instead.
     */
    class Custom(customValue: String) : Category(value = customValue)

    object Other : Category(value = StringLookup.get(50874))

    override fun toString(): String = value
}
