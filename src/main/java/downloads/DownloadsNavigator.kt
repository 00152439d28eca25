/*
 * Reports downloads-screen views to an analytics tracker. Each navigate method passes the fixed
 * key of one DownloadsScreen entry to track and returns its result. The tracker defaults to
 * LoggerHolder.logger, and another can be passed in.
 */
package downloads

import analytics.source.LoggerHolder
import tracking.AnalyticsTracker

class DownloadsNavigator(
    private val navigator: AnalyticsTracker = LoggerHolder.logger
) {
    fun navigateAccountStatements() =
        navigator.track(DownloadsScreen.ACCOUNT_STATEMENTS.screenKey)

    fun navigateChargesOverviews() =
        navigator.track(DownloadsScreen.CHARGES_OVERVIEWS.screenKey)

    fun navigateExportTransactions() =
        navigator.track(DownloadsScreen.EXPORT_TRANSACTIONS.screenKey)

    fun navigateFinancialYearOverviews() =
        navigator.track(DownloadsScreen.FINANCIAL_YEAR_OVERVIEWS.screenKey)

    fun navigateInvestmentReports() =
        navigator.track(DownloadsScreen.INVESTMENT_REPORTS.screenKey)

    fun navigateOverview() =
        navigator.track(DownloadsScreen.OVERVIEW.screenKey)

    fun navigateTaxCertificates() =
        navigator.track(DownloadsScreen.TAX_CERTIFICATES.screenKey)
}

/**
 * Private to this file, so only the methods above use it. Each key is sent to the tracker exactly
 * as written, so changing a string changes what analytics records.
 */
private enum class DownloadsScreen(val screenKey: String) {
    OVERVIEW("Screen_downloads_overview"),
    FINANCIAL_YEAR_OVERVIEWS("Screen_downloads_financialYearOverviews"),
    TAX_CERTIFICATES("Screen_downloads_taxCertificates"),
    ACCOUNT_STATEMENTS("Screen_downloads_accountStatements"),
    CHARGES_OVERVIEWS("Screen_downloads_chargesOverviews"),
    INVESTMENT_REPORTS("Screen_downloads_investmentReports"),
    EXPORT_TRANSACTIONS("Screen_downloads_exportTransactions"),
}
