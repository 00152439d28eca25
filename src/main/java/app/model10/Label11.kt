package app.model10

import kotlinx.serialization.Serializable

/**
 * A product group. Carried as its bare string value by [ChoiceSerializer4]; each named case has
 * its own name as its value, and any other string is kept in [CustomValue].
 */
@Serializable(with = ChoiceSerializer4::class)
sealed class Label11(val value: String) {
    object ValueA : Label11("ValueA")
    object ValueC : Label11("ValueC")
    object ValueD : Label11("ValueD")
    object ValueE : Label11("ValueE")
    object ValueF : Label11("ValueF")

    class CustomValue(value: String) : Label11(value)

    override fun toString(): String = value
}
