package app.sheet

import app.documentscan.DocumentScanViewModel
import app.state5.CaptureErrorModel
import app.state5.SelectionKey

/**
 * Two-argument callback. The error and the untyped map reach errorFormingKey unchanged and in the
 * same order.
 */
internal class SheetActionRef(val viewModel: DocumentScanViewModel) : (CaptureErrorModel, Map<*, *>) -> Unit {
    fun onEntryAction(error: CaptureErrorModel, map: Map<*, *>) {
        @Suppress("UNCHECKED_CAST")
        viewModel.errorFormingKey(error, map as Map<SelectionKey, Any>)
    }

    override fun invoke(error: CaptureErrorModel, map: Map<*, *>) = onEntryAction(error, map)
}
