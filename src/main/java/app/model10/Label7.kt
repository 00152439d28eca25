/*
 * Models six fixed labels plus a free-form CustomLabel, each holding its text in value;
 * ChoiceSerializer2 does the encoding instead of a generated serializer.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with=ChoiceSerializer2::class)
sealed class Label7(val value: String) {
    object PrimaryLabel: Label7(StringLookup.decode(9981))
    object SecondaryLabel: Label7(StringLookup.decode(9684))
    object TertiaryLabel: Label7(StringLookup.decode(9731))
    object QuaternaryLabel: Label7(StringLookup.decode(9663))
    object QuinaryLabel: Label7(StringLookup.decode(9807))
    object SenaryLabel: Label7(StringLookup.decode(9838))
    /**
     * Compared by identity, so two CustomLabel instances holding the same text are not equal,
     * unlike the singleton objects.
     */
    class CustomLabel(value: String): Label7(value)

    override fun toString() = value

    companion object
}
