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

    /**
     * The counter-account types PartyRoleMapper names. Their server values are not among the
     * listed ones, so each holds its own name and ValueSerializer2 does not list them: decoded
     * data never yields them.
     */
    object Business : Choice("Business")
    object Personal : Choice("Personal")
    class CustomChoice(value: String) : Choice(value)
}
