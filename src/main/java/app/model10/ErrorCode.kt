/*
 * Defines a closed set of error codes, each a singleton whose value is fetched from StringLookup
 * by numeric key, plus CustomValue for any other string; toString yields the raw value, and
 * serialization goes through PlanTypeSerializer.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = PlanTypeSerializer::class)
sealed class ErrorCode(val value: String) {

    /**
     * Each object's value is looked up only when that object is first initialized.
     */
    object LabelA : ErrorCode(StringLookup.get(0x997b))
    object LabelB : ErrorCode(StringLookup.get(0x98b7))
    object LabelC : ErrorCode(StringLookup.get(0x98a3))
    object LabelD : ErrorCode(StringLookup.get(0x9905))
    object LabelE : ErrorCode(StringLookup.get(0x98da))
    object LabelG : ErrorCode(StringLookup.get(0x9845))
    object LabelH : ErrorCode(StringLookup.get(0x9881))
    object LabelI : ErrorCode(StringLookup.get(0x986a))
    object LabelJ : ErrorCode(StringLookup.get(0x942c))
    object LabelK : ErrorCode(StringLookup.get(0x9414))
    object LabelL : ErrorCode(StringLookup.get(0x940a))
    object LabelM : ErrorCode(StringLookup.get(0x9440))
    object LabelN : ErrorCode(StringLookup.get(0x9431))
    object LabelO : ErrorCode(StringLookup.get(0x93ce))
    object LabelQ : ErrorCode(StringLookup.get(0x93f9))

    /**
     * Wraps an arbitrary string outside the fixed objects, keeping it as the value.
     */
    class CustomValue(value: String) : ErrorCode(value)

    override fun toString(): String = value
}
