package app.model10

import app.strings.bk_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = CodeTypeSerializer::class)
public sealed class ActionLabel(public val value: String) {
    public companion object

    /**
     * Returns only value, so string interpolation yields it rather than a class name.
     */
    public override fun toString(): String = value

    public object Primary : ActionLabel(bk_2.a(35182))

    public object Secondary : ActionLabel(bk_2.a(35221))

    public object Tertiary : ActionLabel(bk_2.a(35247))

    public object Danger : ActionLabel(bk_2.a(34676))

    public object Success : ActionLabel(bk_2.a(34703))

    public object Warning : ActionLabel(bk_2.a(34718))

    public object Info : ActionLabel(bk_2.a(34739))

    /**
     * Not an object and with no equals override, so two Custom instances holding the same value
     * compare unequal.
     */
    public class Custom(value: String) : ActionLabel(value)

    public object Disabled : ActionLabel(bk_2.a(34757))
}
