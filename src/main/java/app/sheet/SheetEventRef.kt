/*
 * Callback that passes each ClickEvent unchanged to the view model's setScanner; invoke forwards
 * to onDragEvent.
 */
package app.sheet

import app.documentscan.DocumentScanViewModel
import app.fragmenthost.ClickEvent

internal class SheetEventRef(val viewModel: DocumentScanViewModel) : (ClickEvent) -> Unit {
    fun onDragEvent(event: ClickEvent) {
        viewModel.setScanner(event)
    }

    override fun invoke(event: ClickEvent) = onDragEvent(event)
}
