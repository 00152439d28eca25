package sa

import app.model10.TextHolder

/** Converts the app's plain numbers to the decimal text the server takes. */
object DoubleConverter {

    /** The number as plain decimal text, as amounts are sent (no exponent). */
    fun convert(value: Double): TextHolder = TextHolder(valueAsString = value.toBigDecimal().toPlainString())
}
