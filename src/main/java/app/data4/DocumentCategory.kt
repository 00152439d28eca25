package app.data4

/** The kinds of document the user can download or export. */
enum class DocumentCategory {
    FINANCIAL_YEAR_OVERVIEWS,
    ACCOUNT_STATEMENTS,
    TAX_CERTIFICATES,
    CONFIRMATIONS,
    EXPORT_TRANSACTIONS,
    CHARGES_OVERVIEWS,
    INVESTMENT_REPORTS,
    INVESTMENT_CONTRACTS,
    CASH_ACCOUNT_STATEMENTS
}
