/*
 * No-argument callback that calls finishScanning on the view model.
 */
package app.sheet

import app.documentscan.DocumentScanViewModel

internal class SheetHideRef(val viewModel: DocumentScanViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.finishScanning()
    }
}
