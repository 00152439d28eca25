package app.sheet

import app.documentscan.DocumentScanViewModel
import app.state5.CaptureErrorModel

/**
 * Two-argument callback. The error and the untyped map reach errorFormingKey unchanged and in the
 * same order.
 */
internal class SheetActionRef(val viewModel: DocumentScanViewModel) : (CaptureErrorModel, Map<*, *>) -> Unit {
    fun onEntryAction(error: CaptureErrorModel, map: Map<*, *>) {
        viewModel.errorFormingKey(error, map)
    }

    override fun invoke(error: CaptureErrorModel, map: Map<*, *>) = onEntryAction(error, map)
}
