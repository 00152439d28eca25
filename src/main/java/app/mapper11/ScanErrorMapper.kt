/*
 * Maps scan errors to CapturedPage values of the same name, covering dark documents, unsteady
 * devices and missing recognition models or Play services, with no fallback branch.
 */
package app.mapper11

import app.scan2.ScanError
import app.state5.CapturedPage

object ScanErrorMapper {
    fun toScanError(error: ScanError): CapturedPage =
        when (error) {
            ScanError.DOCUMENT_TOO_DARK -> CapturedPage.DOCUMENT_TOO_DARK
            ScanError.DEVICE_NOT_STEADY -> CapturedPage.DEVICE_NOT_STEADY
            ScanError.RECOGNITION_MODELS_NOT_DOWNLOADED ->
                CapturedPage.RECOGNITION_MODELS_NOT_DOWNLOADED
            ScanError.GOOGLE_PLAY_SERVICES_NOT_AVAILABLE ->
                CapturedPage.GOOGLE_PLAY_SERVICES_NOT_AVAILABLE
        }
}
