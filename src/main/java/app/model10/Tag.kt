/*
 * A closed set of tags, each carrying display text: fixed tags whose text comes from the string
 * table, plus custom tags with free text.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = QuestionTypeSerializer::class)
sealed class Tag(val value: String) {
    companion object {}

    override fun toString(): String = value

    /**
     * Each fixed tag's text is looked up once, when its object is first accessed.
     */
    object BlankTag : Tag(StringLookup.get(41158))
    object PendingTag : Tag(StringLookup.get(39428))
    object ActiveTag : Tag(StringLookup.get(39430))
    object ClosedTag : Tag(StringLookup.get(39433))
    /**
     * Equality is by reference, so two custom tags with the same text are not equal.
     */
    class CustomTag(value: String) : Tag(value)
}
