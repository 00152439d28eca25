/*
 * Declares the navigation a document scan view model calls to show a result or error, close, or
 * hide details.
 */
package app.documentscan

import app.base.BaseScreen
import app.state5.CaptureErrorModel
import app.state5.ResultModel
import app.state5.SelectionKey
import app.ui6.ViewModelDestroyListener

interface DocumentScanRouter :
    BaseScreen.BaseHost,
    ViewModelDestroyListener {

    fun showResult(result: ResultModel)

    fun showError(error: CaptureErrorModel)

    fun close()

    fun hideDetails(estimate: Map<SelectionKey, DocumentMetadata>)
}
