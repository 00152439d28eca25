/*
 * Describes one scan step: its index, capture side, and whether it is active and valid.
 */
package app.scan2

import app.sdk.inputs.CaptureSide

data class ScanProgress(val index: Int, val type: CaptureSide, val isActive: Boolean, val isValid: Boolean)
