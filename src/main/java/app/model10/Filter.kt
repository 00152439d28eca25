package app.model10

import kotlinx.serialization.Serializable

/**
 * How interest is paid. Carried as its bare string value by [KnownTypeSerializer5]; each named
 * case has its own name as its value, and any other string is kept in [UnknownType].
 */
@Serializable(with = KnownTypeSerializer5::class)
sealed class Filter(val value: String) {
    object PrimaryType : Filter("PrimaryType")
    object SecondaryType : Filter("SecondaryType")

    class UnknownType(value: String) : Filter(value)

    override fun toString(): String = value
}
