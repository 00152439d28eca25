/*
 * Closed set of status values: four fixed presets plus Custom, all serialized through
 * TypeKeySerializer; toString returns the raw value.
 */
package app.model10

import app.strings.bk_2
import kotlinx.serialization.Serializable

@Serializable(TypeKeySerializer::class)
sealed class Status2(val value: String) {
    object FirstPreset : Status2(bk_2.a(35394))
    object SecondPreset : Status2(bk_2.a(35467))
    /**
     * Custom takes any string, including one equal to a preset's value.
     */
    class Custom(value: String) : Status2(value)
    object ThirdPreset : Status2(bk_2.a(37060))
    object FourthPreset : Status2(bk_2.a(37038))

    override fun toString(): String = value
}
