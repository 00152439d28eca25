/*
 * Adapts the view model's emitResult to a three-argument function type; page, values and options
 * pass through unchanged and in order, with values cast to Map<SelectionKey, Any> without checking
 * its entries.
 */
package app.sheet

import app.documentscan.DocumentScanViewModel
import app.state5.CaptureOptions
import app.state5.DocumentPageModel
import app.state5.SelectionKey

internal class SheetSubmitRef(val viewModel: DocumentScanViewModel)
    : (DocumentPageModel, Map<*, *>, CaptureOptions?) -> Unit {

    fun onSubmitted(page: DocumentPageModel, values: Map<*, *>, options: CaptureOptions?) {
        @Suppress("UNCHECKED_CAST")
        viewModel.emitResult(page, values as Map<SelectionKey, Any>, options)
    }

    override fun invoke(page: DocumentPageModel, values: Map<*, *>, options: CaptureOptions?) {
        onSubmitted(page, values, options)
    }
}
