/*
 * Defines three account kinds and a custom serializer that writes each one as an enum index rather
 * than by name. The enum's labels only affect toString. AccountTypeSerializer builds its
 * descriptor from serial names fetched from StringLookup, and both encoding and decoding go
 * through ordinals, so the descriptor's element order and the enum's declaration order must stay
 * aligned.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = AccountTypeSerializer::class)
enum class AccountType(private val label: String) {
    PERSONAL("PERSONAL"),

    BUSINESS("BUSINESS"),

    NOTSPECIFIC("NOT_SPECIFIC"),
    ;

    /**
     * Returns the label, so NOTSPECIFIC prints as NOT_SPECIFIC; serialization never uses this.
     */
    override fun toString(): String = label
}

/** Encodes [AccountType] as an enum, using one serial name per entry in declaration order. */
object AccountTypeSerializer : KSerializer<AccountType> {
    private val serialName: String = StringLookup.a(37116)

    /**
     * The position in this list is the ordinal sent on the wire: element 0 names PERSONAL, 1 names
     * BUSINESS and 2 names NOTSPECIFIC, so adding or reordering enum entries needs a matching
     * change here.
     */
    private val entryNames: List<String> = listOf(
        StringLookup.a(37115),
        StringLookup.a(37113),
        StringLookup.a(37114),
    )

    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor(serialName, SerialKind.ENUM) {
            entryNames.forEach { entryName ->
                element(entryName, buildSerialDescriptor("$serialName.$entryName", StructureKind.OBJECT))
            }
        }

    override fun serialize(encoder: Encoder, value: AccountType) {
        encoder.encodeEnum(descriptor, value.ordinal)
    }

    override fun deserialize(decoder: Decoder): AccountType {
        val index = decoder.decodeEnum(descriptor)
        if (index !in AccountType.entries.indices) {
            // Rejects indexes outside 0..2, such as a decoded 3 or -1, with a
            // SerializationException instead of an index error from entries[index].
            throw SerializationException("Invalid index $index for enum ${descriptor.serialName}")
        }
        return AccountType.entries[index]
    }
}
