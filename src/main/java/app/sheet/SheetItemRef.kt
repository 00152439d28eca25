package app.sheet

import app.documentscan.DocumentScanViewModel
import app.state5.ResultModel

/**
 * Hands every selected ResultModel to emitResult. invoke is an alias of onItemSelected.
 */
internal class SheetItemRef(val viewModel: DocumentScanViewModel) : (ResultModel) -> Unit {
    fun onItemSelected(result: ResultModel) {
        viewModel.emitResult(result)
    }

    override fun invoke(result: ResultModel) = onItemSelected(result)
}
