/*
 * No-argument callback that calls stopScanning on the view model.
 */
package app.sheet

import app.documentscan.DocumentScanViewModel

internal class SheetResetRef(val viewModel: DocumentScanViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.stopScanning()
    }
}
