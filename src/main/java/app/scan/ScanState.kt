package app.scan

import app.strings.bk_2

/**
 * Sealed class for different QR scanning states.
 */
sealed class ScanState private constructor() {
    /**
     * Ready state.
     */
    data object ScanReady : ScanState()

    /**
     * Idle state.
     */
    data object ScanIdle : ScanState()

    /**
     * Scanning state.
     */
    data object Scanning : ScanState()

    /**
     * Scanned barcode was not found.
     */
    data object ScanNotFound : ScanState()

    /**
     * Error occurred whilst scanning.
     */
    data class ScanError(val error: Throwable) : ScanState() {
        override fun toString(): String {
            // This replaces the generated data class toString by placing the error between two
            // table strings.
            return bk_2.a(24609) + error + bk_2.a(24610)
        }
    }
}
