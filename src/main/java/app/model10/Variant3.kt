package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = TypeSerializer::class)
public sealed class Variant3(
    public val `value`: String,
) {
    public override fun toString(): String = value

    public object VariantOne : Variant3(StringLookup.get(40017))

    public object VariantTwo : Variant3(StringLookup.get(38621))

    /**
     * VariantCustom compares by identity, while VariantOne and VariantTwo are singletons; toString
     * returns the raw value.
     */
    public class VariantCustom(
        value: String,
    ) : Variant3(value)
}
