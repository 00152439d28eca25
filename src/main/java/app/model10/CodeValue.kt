/*
 * A closed set of string-valued codes. Each singleton option takes its value from StringLookup,
 * while CustomOption carries any string the caller supplies. toString returns that value
 * unchanged. Serialization goes through the serializer named in the annotation rather than a
 * generated one.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/**
 * The with argument replaces the plugin-generated serializer, so every subclass, CustomOption
 * included, is encoded and decoded by KnownStatusSerializer.
 */
@Serializable(with = KnownStatusSerializer::class)
sealed class CodeValue(val value: String) {
    /**
     * Objects compare by identity, so two options stay distinct even if their lookups return equal
     * strings.
     */
    object OptionA : CodeValue(StringLookup.get(26660))

    object OptionB : CodeValue(StringLookup.get(26686))

    object OptionC : CodeValue(StringLookup.get(26613))

    object OptionD : CodeValue(StringLookup.get(26630))

    object OptionE : CodeValue(StringLookup.get(26049))

    object OptionF : CodeValue(StringLookup.get(26128))

    object OptionG : CodeValue(StringLookup.get(25995))

    object OptionH : CodeValue(StringLookup.get(26028))

    object OptionI : CodeValue(StringLookup.get(26262))

    object OptionJ : CodeValue(StringLookup.get(26379))

    object OptionK : CodeValue(StringLookup.get(26202))

    object OptionL : CodeValue(StringLookup.get(26242))

    object OptionM : CodeValue(StringLookup.get(27963))

    object OptionO : CodeValue(StringLookup.get(27865))

    object OptionP : CodeValue(StringLookup.get(27905))

    object OptionQ : CodeValue(StringLookup.get(28148))

    object OptionR : CodeValue(StringLookup.get(28163))

    object OptionS : CodeValue(StringLookup.get(28024))

    object OptionT : CodeValue(StringLookup.get(28058))

    object OptionU : CodeValue(StringLookup.get(27729))

    object OptionV : CodeValue(StringLookup.get(27746))

    object OptionW : CodeValue(StringLookup.get(27688))

    object OptionX : CodeValue(StringLookup.get(27715))

    object OptionY : CodeValue(StringLookup.get(27805))

    object OptionZ : CodeValue(StringLookup.get(27796))

    object OptionAA : CodeValue(StringLookup.get(28782))

    object OptionAB : CodeValue(StringLookup.get(28757))

    object OptionAC : CodeValue(StringLookup.get(28765))

    object OptionAD : CodeValue(StringLookup.get(28630))

    object OptionAE : CodeValue(StringLookup.get(28635))

    object OptionAF : CodeValue(StringLookup.get(28610))

    object OptionAG : CodeValue(StringLookup.get(28619))

    object OptionAH : CodeValue(StringLookup.get(28674))

    object OptionAI : CodeValue(StringLookup.get(28692))

    /**
     * CustomOption is a plain class without an equals override, so two instances with the same
     * value are not equal.
     */
    class CustomOption(value: String) : CodeValue(value)

    object OptionAK : CodeValue(StringLookup.get(28668))

    /**
     * Returns the bare value, unlike the decorated toString of the data classes here.
     */
    override fun toString(): String {
        return value
    }
}
