package app.action

/**
 * The actions the user's permissions allow: the document downloads an account allows, and
 * [QUICK_APPLY] on the shortcuts page; [UNKNOWN] stands for one the app does not offer.
 */
enum class ActionKind {
    DOWNLOAD_FINANCIAL_YEAR_OVERVIEWS,
    DOWNLOAD_ACCOUNT_STATEMENTS,
    DOWNLOAD_TAX_CERTIFICATES,
    DOWNLOAD_CONFIRMATIONS,
    DOWNLOAD_EXPORT_TRANSACTIONS,
    DOWNLOAD_CHARGES_OVERVIEWS,
    DOWNLOAD_INVESTMENT_REPORTS,
    DOWNLOAD_INVESTMENT_CONTRACTS,
    DOWNLOAD_CASH_ACCOUNT_STATEMENTS,
    QUICK_APPLY,
    UNKNOWN
}
