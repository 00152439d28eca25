/*
 * No-argument callback that asks the view model to navigate back.
 */
package app.sheet

import app.documentscan.DocumentScanViewModel

internal class SheetCloseRef(val viewModel: DocumentScanViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateBack()
    }
}
