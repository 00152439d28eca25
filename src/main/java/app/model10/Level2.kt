/*
 * Sealed string wrapper for a level: four fixed levels take their text from StringLookup,
 * CustomLevel carries any other text, and ChoiceLabelSerializer handles serialization.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(ChoiceLabelSerializer::class)
sealed class Level2(val value: String) {
    override fun toString() = value

    object LevelFirst : Level2(StringLookup.get(53477))
    object LevelSecond : Level2(StringLookup.get(53591))
    object LevelThird : Level2(StringLookup.get(53624))
    object LevelFourth : Level2(StringLookup.get(53058))

    class CustomLevel(value: String) : Level2(value)
}
