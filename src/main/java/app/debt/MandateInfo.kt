/*
 * Serializable mandate record: the merchant URI goes through UriSerializer, and SequenceType adds
 * UNKNOWN beside ONE_OFF and RECURRING.
 */
package app.debt

import api.client.core.UriSerializer
import java.net.URI
import kotlinx.serialization.Serializable

@Serializable
data class MandateInfo(
    val amendment: Boolean,
    val creditorName: String,
    val creditorTradeName: String?,
    @Serializable(with = UriSerializer::class) val merchantUrl: URI,
    val sequenceType: SequenceType,
) {
    enum class SequenceType {
        ONE_OFF, RECURRING,
        UNKNOWN
    }
}
