package app.model10

import kotlinx.serialization.Serializable

/**
 * A switch action. Carried as its bare string value by [ChoiceSerializer3]; each named case has
 * its own name as its value, and any other string is kept in [Custom].
 */
@Serializable(with = ChoiceSerializer3::class)
sealed class PeriodKind(val value: String) {
    object Standard : PeriodKind("Standard")
    object Alternate : PeriodKind("Alternate")

    class Custom(value: String) : PeriodKind(value)

    override fun toString(): String = value
}
