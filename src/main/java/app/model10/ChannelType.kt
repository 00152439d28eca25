package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = TypeSerializer::class)
public sealed class ChannelType(
    public val `value`: String,
) {
    public override fun toString(): String = value

    public object Enabled : ChannelType(StringLookup.get(40017))

    public object Disabled : ChannelType(StringLookup.get(38621))

    /**
     * OtherChannel compares by identity, while Enabled and Disabled are singletons; toString
     * returns the raw value.
     */
    public class OtherChannel(
        value: String,
    ) : ChannelType(value)
}
