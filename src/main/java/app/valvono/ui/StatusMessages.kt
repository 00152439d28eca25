/*
 * Gives the message resource to show for each captured-page status.
 */
package app.valvono.ui

import app.state5.CapturedPage
import app.strings.StringIds2

/**
 * Maps [CapturedPage] to a user-visible string resource ID.
 */
fun toMessageRes(page: CapturedPage): Int = when (page) {
    CapturedPage.DOCUMENT_TOO_DARK -> StringIds2.documentTooDark
    CapturedPage.DEVICE_NOT_STEADY -> StringIds2.deviceNotSteady
    // Both scanner-unavailable causes share the same message.
    CapturedPage.RECOGNITION_MODELS_NOT_DOWNLOADED -> StringIds2.scannerUnavailable
    CapturedPage.GOOGLE_PLAY_SERVICES_NOT_AVAILABLE -> StringIds2.scannerUnavailable
}
