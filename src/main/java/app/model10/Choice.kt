package app.model10

import app.strings.StringLookup
import app.strings.bk_2
import kotlinx.serialization.Serializable

@Serializable(with = ValueSerializer2::class)
public sealed class Choice(
    public val `value`: String,
) {
    public override fun toString(): String = value

    public object ChoiceOne : Choice(StringLookup.get(22933))

    public object ChoiceTwo : Choice(StringLookup.get(22914))

    /**
     * ChoiceCustom has no equals, so two instances with the same value are unequal; only the
     * singleton objects compare reliably.
     */
    public class ChoiceCustom(
        value: String,
    ) : Choice(value)

    object ChoiceA : Choice(bk_2.a(15231))
    object ChoiceC : Choice(bk_2.a(15257))
    class Custom(value : String) : Choice(value)

    /*
     * The party roles the payment mapper names. Four hidden choices above against two names, so
     * they can't be paired: each carries its own name as its value and is left out of the
     * serializer's list, so a decoded choice never takes one of these and maps as an unlisted one.
     */
    object Business : Choice("Business")
    object Personal : Choice("Personal")
}
