package app.sheet

import app.documentscan.DocumentScanViewModel
import app.state5.SelectionKey

/**
 * Two-argument callback. The key and the map are passed to emitError unchanged.
 */
internal class SheetUpdateRef(val viewModel: DocumentScanViewModel) : (SelectionKey, Map<*, *>) -> Unit {

    fun onUpdated(key: SelectionKey, values: Map<*, *>) {
        viewModel.emitError(key, values)
    }

    override fun invoke(key: SelectionKey, values: Map<*, *>) = onUpdated(key, values)
}
