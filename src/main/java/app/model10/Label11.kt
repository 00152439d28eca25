package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/**
 * A category given by its string value; [CustomValue] holds any value not predefined here.
 */
@Serializable(ChoiceSerializer4::class)
public sealed class Label11(public val value: String) {

    /**
     * Returns the bare value, so a category prints as exactly its string.
     */
    override fun toString(): String = value

    public object ValueA : Label11(StringLookup.get(43722))

    public object ValueC : Label11(StringLookup.get(43695))

    public object ValueD : Label11(StringLookup.get(43711))

    public object ValueE : Label11(StringLookup.get(43721))

    public object ValueF : Label11(StringLookup.get(43860))

    /**
     * No equals is defined, so two instances with the same value are unequal; compare value
     * instead.
     */
    public class CustomValue(value: String) : Label11(value)
}
