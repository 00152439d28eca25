/*
 * Serializable invoice line where every value is optional and defaults to null, so any subset can
 * be set; the two java.time fields are @Contextual, so the serializers module in use must supply
 * serializers for them or encoding fails.
 */
package app.model10

import app.strings.StringDecoder
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class InvoiceItem(
    val name: String? = null,
    val label: String? = null,
    val amount: Amount? = null,
    @Contextual val date: LocalDate? = null,
    @Contextual val dateTime: LocalDateTime? = null,
    val percentage: Percentage? = null,
    val text: String? = null,
    val flag: Boolean? = null,
    val quantity: Quantity? = null,
    val explanation: Explanation? = null

) {

    /**
     * Interleaves decoded fragments with every field in declaration order; a null field prints as
     * "null" through string concatenation.
     */
    override fun toString() = StringDecoder.decode(38408) +
            name + StringDecoder.decode(38409) +
            label + StringDecoder.decode(38410) +
            amount + StringDecoder.decode(38411) +
            date + StringDecoder.decode(38412) +
            dateTime + StringDecoder.decode(38413) +
            percentage + StringDecoder.decode(38414) +
            text + StringDecoder.decode(38415) +
            flag + StringDecoder.decode(38416) +
            quantity + StringDecoder.decode(38417) +
            explanation +
            StringDecoder.decode(38418)
}
