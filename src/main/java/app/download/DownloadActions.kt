package app.download

import app.action.ActionKind

/**
 * Whether [kind] downloads a document of one of the [app.data4.DocumentCategory] entries. Every
 * download kind does; a new kind must be placed here.
 */
internal fun isDownloadAction(kind: ActionKind): Boolean = when (kind) {
    ActionKind.DOWNLOAD_FINANCIAL_YEAR_OVERVIEWS,
    ActionKind.DOWNLOAD_ACCOUNT_STATEMENTS,
    ActionKind.DOWNLOAD_TAX_CERTIFICATES,
    ActionKind.DOWNLOAD_CONFIRMATIONS,
    ActionKind.DOWNLOAD_EXPORT_TRANSACTIONS,
    ActionKind.DOWNLOAD_CHARGES_OVERVIEWS,
    ActionKind.DOWNLOAD_INVESTMENT_REPORTS,
    ActionKind.DOWNLOAD_INVESTMENT_CONTRACTS,
    ActionKind.DOWNLOAD_CASH_ACCOUNT_STATEMENTS -> true
    ActionKind.QUICK_APPLY,
    ActionKind.UNKNOWN -> false
}
