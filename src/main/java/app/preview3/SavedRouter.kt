/*
 * Declares the navigation SavedPreviewViewModel uses: opening the root and passing on a chosen
 * record.
 */
package app.preview3

import androidx.lifecycle.ViewModel
import app.model9.ConsentRecord
import app.ui6.ViewModelDestroyListener

interface SavedRouter : ViewModelDestroyListener {

    fun openRoot(viewModel: ViewModel)

    fun selectRecord(record: ConsentRecord)
}
