/*
 * Callback that hands each reported Rect to the view model as its focus area; invoke just calls
 * onBoundsChanged.
 */
package app.sheet

import android.graphics.Rect
import app.documentscan.DocumentScanViewModel

internal class SheetBoundsRef(val viewModel: DocumentScanViewModel) : (Rect) -> Unit {

    fun onBoundsChanged(rect: Rect) {
        viewModel.setFocusArea(rect)
    }

    override fun invoke(rect: Rect) = onBoundsChanged(rect)
}
