/*
 * No-argument callback that restarts scanning on the view model; invoke forwards to dismiss.
 */
package app.sheet

import app.documentscan.DocumentScanViewModel

internal class SheetDismissRef(val viewModel: DocumentScanViewModel) : () -> Unit {
    fun dismiss() {
        viewModel.restartScanning()
    }

    override fun invoke() = dismiss()
}
