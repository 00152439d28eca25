package app.sheet

import app.documentscan.DocumentScanViewModel
import app.state5.SelectionKey

/**
 * Two-argument callback. The key and the map are passed to emitError unchanged.
 */
internal class SheetUpdateRef(val viewModel: DocumentScanViewModel) : (SelectionKey, Map<*, *>) -> Unit {

    fun onUpdated(key: SelectionKey, values: Map<*, *>) {
        @Suppress("UNCHECKED_CAST")
        viewModel.emitError(key, values as Map<SelectionKey, Any>)
    }

    override fun invoke(key: SelectionKey, values: Map<*, *>) = onUpdated(key, values)
}
