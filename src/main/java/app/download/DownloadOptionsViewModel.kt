/*
 * Works out which document categories can be downloaded from the offered actions and which of
 * those show by default, then reports hasChanges, an error message id and category picks to the
 * host. The download actions decide the downloadable categories, the default list is cut down to
 * those, and comparing the two lists gives hasChanges. All of it is computed once, at
 * construction.
 */
package app.download

import androidx.lifecycle.ViewModel
import app.action.ActionKind
import app.data4.DocumentCategory
import app.strings.StringIds2
import app.ui6.ViewModelDestroyListener

class DownloadOptionsViewModel(private val host: Navigator, options: List<ActionKind>) : ViewModel() {

    val downloads = options.filter { isDownloadAction(it) }

    private val defaultVisibleCategories = listOfNotNull(
        DocumentCategory.FINANCIAL_YEAR_OVERVIEWS,
        DocumentCategory.ACCOUNT_STATEMENTS,
        DocumentCategory.TAX_CERTIFICATES,
        DocumentCategory.CHARGES_OVERVIEWS,
        DocumentCategory.EXPORT_TRANSACTIONS,
        DocumentCategory.INVESTMENT_REPORTS,
    )

    /**
     * The when must cover every category, so a new DocumentCategory entry needs a branch here. The
     * result keeps enum declaration order.
     */
    private val downloadableCategories = DocumentCategory.entries.filter { category: DocumentCategory ->
        when (category) {
            DocumentCategory.FINANCIAL_YEAR_OVERVIEWS -> ActionKind.DOWNLOAD_FINANCIAL_YEAR_OVERVIEWS in downloads
            DocumentCategory.ACCOUNT_STATEMENTS -> ActionKind.DOWNLOAD_ACCOUNT_STATEMENTS in downloads
            DocumentCategory.TAX_CERTIFICATES -> ActionKind.DOWNLOAD_TAX_CERTIFICATES in downloads
            DocumentCategory.CONFIRMATIONS -> ActionKind.DOWNLOAD_CONFIRMATIONS in downloads
            DocumentCategory.EXPORT_TRANSACTIONS -> ActionKind.DOWNLOAD_EXPORT_TRANSACTIONS in downloads
            DocumentCategory.CHARGES_OVERVIEWS -> ActionKind.DOWNLOAD_CHARGES_OVERVIEWS in downloads
            DocumentCategory.INVESTMENT_REPORTS -> ActionKind.DOWNLOAD_INVESTMENT_REPORTS in downloads
            DocumentCategory.INVESTMENT_CONTRACTS -> ActionKind.DOWNLOAD_INVESTMENT_CONTRACTS in downloads
            DocumentCategory.CASH_ACCOUNT_STATEMENTS -> ActionKind.DOWNLOAD_CASH_ACCOUNT_STATEMENTS in downloads
        }
    }

    val selectedCategories: List<DocumentCategory> = defaultVisibleCategories.filter { it in downloadableCategories }

    /**
     * Computed once, by list equality, so order counts as well as content. For example, if
     * CONFIRMATIONS is downloadable, it can never be among the defaults, so this is true.
     */
    private val changed = selectedCategories != downloadableCategories

    fun selectCategory(category: DocumentCategory) {
        host.selectCategory(category)
    }

    /**
     * Confirming only tells the host that this view model is finished.
     */
    fun confirm() {
        host.onViewModelDestroyed(this)
    }

    val hasChanges: Boolean
        get() = changed

    /**
     * Downloads are checked first. With no download actions, the category list is empty too, but
     * the no-options message wins.
     */
    val error: Int? by lazy {
        when {
            downloads.isEmpty() -> StringIds2.noDownloadOptions
            selectedCategories.isEmpty() -> StringIds2.noDocumentCategories
            else -> null
        }
    }

    interface Navigator : ViewModelDestroyListener {
        fun selectCategory(category: DocumentCategory)
    }
}
