/*
 * Represents a booking setting code as a sealed set: each named object takes its string from
 * StringLookup by a fixed numeric key, while OptionYankee wraps any other string. The private
 * constructor keeps every subclass inside this class, so the nested declarations are the whole set
 * of kinds. Serialization goes through KnownCodeSerializer2, and toString hands back the raw
 * value.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/**
 * The custom serializer is named here, so the encoded form is whatever KnownCodeSerializer2 writes
 * rather than the layout generated for a sealed class.
 */
@Serializable(KnownCodeSerializer2::class)
sealed class BookingSettings private constructor(val value: String) {

    // Holds any code value that is not one of the fixed options
    class OptionYankee(value: String): BookingSettings(value)

    /**
     * Each object's value is read from StringLookup when that object is first initialized, so the
     * lookup must be ready before any option is touched.
     */
    object OptionOscar: BookingSettings(StringLookup.get(358))
    object OptionMike: BookingSettings(StringLookup.get(344))

    object OptionIndiaTwo: BookingSettings(StringLookup.get(7683))
    object OptionHotelTwo: BookingSettings(StringLookup.get(7666))
    object OptionGolfTwo: BookingSettings(StringLookup.get(7777))
    object OptionFoxtrotTwo: BookingSettings(StringLookup.get(7769))
    object OptionEchoTwo: BookingSettings(StringLookup.get(7763))
    object OptionDeltaTwo: BookingSettings(StringLookup.get(7740))

    object OptionDelta: BookingSettings(StringLookup.get(636))
    object OptionCharlie: BookingSettings(StringLookup.get(617))
    object OptionBravo: BookingSettings(StringLookup.get(604))
    object OptionAlpha: BookingSettings(StringLookup.get(577))

    object OptionAlphaTwo: BookingSettings(StringLookup.get(8547))

    object OptionCharlieTwo: BookingSettings(StringLookup.get(7714))
    object OptionNovember: BookingSettings(StringLookup.get(353))

    object OptionIndia: BookingSettings(StringLookup.get(15))
    object OptionFoxtrot: BookingSettings(StringLookup.get(162))
    object OptionGolf: BookingSettings(StringLookup.get(190))
    object OptionHotel: BookingSettings(StringLookup.get(234))
    object OptionKilo: BookingSettings(StringLookup.get(57))
    object OptionLima: BookingSettings(StringLookup.get(82))
    object OptionPapa: BookingSettings(StringLookup.get(381))
    object OptionQuebec: BookingSettings(StringLookup.get(250))
    object OptionTango: BookingSettings(StringLookup.get(311))
    object OptionZulu: BookingSettings(StringLookup.get(1460))
    object OptionWhiskey: BookingSettings(StringLookup.get(1889))
    object OptionXray: BookingSettings(StringLookup.get(1984))
    object OptionSierra: BookingSettings(StringLookup.get(295))
    object OptionVictor: BookingSettings(StringLookup.get(1827))
    object OptionBravoTwo: BookingSettings(StringLookup.get(8623))
    object OptionUniform: BookingSettings(StringLookup.get(1810))
    object OptionRomeo: BookingSettings(StringLookup.get(262))
    object OptionEcho: BookingSettings(StringLookup.get(101))
    /**
     * Returns the bare code, so string templates and logs show the value itself.
     */
    override fun toString(): String {
        return value
    }
}
