/*
 * Follows the same pattern as the investment downloader, but for tax certificates. Accounts are
 * filtered by the tax-certificate download permission, and items come from a SearchRepository
 * through TaxCertificateMapper.
 */
package app.download

import app.account6.Account
import app.account6.Permission
import app.data4.UriLabel
import app.repository.SearchRepository
import app.result.Result2 as ResultState
import kotlinx.coroutines.flow.flowOf

class TaxCertificateDownloader(
    navigator: ReportViewModel.Navigator,
    accounts: List<Account>,
    selected: List<Account> = accounts.filter {
        it.permissions.contains(Permission.DOWNLOAD_TAX_CERTIFICATES)
    },
    repository: SearchRepository = SearchRepository()
) : ReportViewModel<Account>(
    navigator,
    initialValue = selected.firstOrNull(),
    resultFlow = flowOf(ResultState.Loading2(selected)),
    contentMapper = TaxCertificateMapper(repository)
) {

    // Opens the certificate's uri with the given title through the host and changes nothing else.
    fun applyFilter(item: UriLabel, title: String?) {
        host.openUri(
            item.uri,
            title
        )
    }
}
