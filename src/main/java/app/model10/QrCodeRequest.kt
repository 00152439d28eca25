/*
 * Serializable request carrying optional QR content, which is null when omitted.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class QrCodeRequest(val qrContent: String? = null)
