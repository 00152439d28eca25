/*
 * Models an answer as a string: four singleton answers draw their text from StringLookup, and
 * TextAnswer wraps any other text.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = ReviewOutcomeSerializer::class)
sealed class Answer2(val value: String) {
    object NoneAnswer : Answer2(value = StringLookup.get(39586))
    object FirstAnswer : Answer2(value = StringLookup.get(39542))
    object SecondAnswer : Answer2(value = StringLookup.get(39682))
    object ThirdAnswer : Answer2(value = StringLookup.get(39673))
    class TextAnswer(value: String) : Answer2(value)

    /**
     * Printing an answer yields its text alone.
     */
    override fun toString(): String {
        return value
    }
}
