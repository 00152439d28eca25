package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = ChoiceSerializer::class)
sealed class Label5(val value: String) {
    object Standard : Label5(StringLookup.get(56141))
    object Alternate : Label5(StringLookup.get(56277))

    // Holds any value that matches none of the predefined choices
    class Custom(choice: String) : Label5(choice)

    /**
     * Returns the stored string, so a Custom prints exactly the text it was built from.
     */
    override fun toString(): String = value
}
