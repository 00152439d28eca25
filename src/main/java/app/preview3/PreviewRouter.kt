/*
 * Declares the navigation that PreviewViewModel calls: root, loading, and preview.
 */
package app.preview3

import androidx.lifecycle.ViewModel
import app.ui6.ViewModelDestroyListener

interface PreviewRouter : ViewModelDestroyListener {

    fun openRoot(viewModel: ViewModel)

    fun showLoading()

    fun openPreview()

}
