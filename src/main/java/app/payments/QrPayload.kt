/*
 * Serializable URI payload with a nullable signature, tagged by its Source.
 */
package app.payments

import kotlinx.serialization.Serializable

@Serializable
data class QrPayload(
    val uri: String,
    val signature: String?,
    val source: Source,
) {
    /**
     * Encoded by constant name, so renaming one changes the serialized form.
     */
    enum class Source {
        QR_CURRENCE,
        QR_OBTAVEX,
        UNIVERSAL_LINK,
        REMOTE_NOTIFICATION,
    }
}
