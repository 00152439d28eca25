/*
 * No-argument callback that calls pauseScanning on the view model.
 */
package app.sheet

import app.documentscan.DocumentScanViewModel

internal class SheetShowRef(val viewModel: DocumentScanViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.pauseScanning()
    }
}
