package app.model10

import app.strings.bk_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ResourceKindSerializers::class)
public sealed class ResourceKind(public val value: String) {
    public companion object {
        public fun serializer(): KSerializer<ResourceKind> = ResourceKindSerializers
    }

    /**
     * Returns only value, so string interpolation yields it rather than a class name.
     */
    public override fun toString(): String = value

    public object Primary : ResourceKind(bk_2.a(35182))

    public object Secondary : ResourceKind(bk_2.a(35221))

    public object Tertiary : ResourceKind(bk_2.a(35247))

    public object Danger : ResourceKind(bk_2.a(34676))

    public object Success : ResourceKind(bk_2.a(34703))

    public object Warning : ResourceKind(bk_2.a(34718))

    public object Info : ResourceKind(bk_2.a(34739))

    /**
     * Not an object and with no equals override, so two Custom instances holding the same value
     * compare unequal.
     */
    public class Custom(value: String) : ResourceKind(value)

    public object Disabled : ResourceKind(bk_2.a(34757))
}
