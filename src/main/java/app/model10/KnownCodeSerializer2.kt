/*
 * Converts BookingSettings to and from a single string code for kotlinx.serialization. Decoding
 * reads a string and looks it up by value among a fixed list of known options. Encoding writes the
 * option's value, so the wire form is always a bare string.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object KnownCodeSerializer2 : KSerializer<BookingSettings> {
    /**
     * Reusing String's descriptor makes formats treat this type as a primitive string rather than
     * a structured object.
     */
    override val descriptor = String.serializer().descriptor

    /**
     * Built once on first access. The lookup walks the list in this order, so if two options
     * shared a value, the earlier one would win.
     */
    private val knownValues by lazy { listOf(
        BookingSettings.OptionBravo,
        BookingSettings.OptionGolf,
        BookingSettings.OptionFoxtrot,
        BookingSettings.OptionHotel,
        BookingSettings.OptionEcho,
        BookingSettings.OptionDelta,
        BookingSettings.OptionIndia,
        BookingSettings.OptionIndiaTwo,
        BookingSettings.OptionHotelTwo,
        BookingSettings.OptionPapa,
        BookingSettings.OptionLima,
        BookingSettings.OptionQuebec,
        BookingSettings.OptionMike,
        BookingSettings.OptionOscar,
        BookingSettings.OptionNovember,
        BookingSettings.OptionKilo,
        BookingSettings.OptionRomeo,
        BookingSettings.OptionAlpha,
        BookingSettings.OptionSierra,
        BookingSettings.OptionAlphaTwo,
        BookingSettings.OptionWhiskey,
        BookingSettings.OptionZulu,
        BookingSettings.OptionTango,
        BookingSettings.OptionUniform,
        BookingSettings.OptionVictor,
        BookingSettings.OptionXray,
        BookingSettings.OptionDeltaTwo,
        BookingSettings.OptionCharlie,
        BookingSettings.OptionFoxtrotTwo,
        BookingSettings.OptionEchoTwo,
        BookingSettings.OptionBravoTwo,
        BookingSettings.OptionCharlieTwo,
        BookingSettings.OptionGolfTwo
    )}

    /**
     * Matching is exact and case-sensitive: the code "abc" does not match an option whose value is
     * "ABC" and becomes OptionYankee("abc").
     */
    override fun deserialize(decoder: Decoder): BookingSettings {
        val s = decoder.decodeSerializableValue(String.serializer())
        // Unknown codes are kept as-is instead of failing
        return knownValues.firstOrNull { it.value == s } ?: BookingSettings.OptionYankee(s)
    }

    override fun serialize(encoder: Encoder, value: BookingSettings) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
