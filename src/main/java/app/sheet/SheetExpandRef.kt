/*
 * No-argument callback that calls startScanning on the view model.
 */
package app.sheet

import app.documentscan.DocumentScanViewModel

internal class SheetExpandRef(val viewModel: DocumentScanViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.startScanning()
    }
}
