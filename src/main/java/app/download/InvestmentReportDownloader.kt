/*
 * Builds a report screen model over the accounts allowed to download investment reports. It
 * fetches each account's items through an InvestmentReportMapper and passes a chosen item's uri to
 * the host.
 */
package app.download

import app.account6.Account
import app.account6.Permission
import app.data4.UriDateLabel
import app.repository.ItemRepository
import app.result.Result2 as ResultState
import kotlinx.coroutines.flow.flowOf

class InvestmentReportDownloader(
    navigator: ReportViewModel.Navigator,
    accounts: List<Account>,
    selected: List<Account> = accounts.filter {
        it.permissions.contains(Permission.DOWNLOAD_INVESTMENT_REPORTS)
    },
    repository: ItemRepository = ItemRepository()
) : ReportViewModel<Account>(
    host = navigator,
    initialValue = selected.firstOrNull(),
    contentMapper = InvestmentReportMapper(repository),
    resultFlow = flowOf(ResultState.Loading2(selected))
) {

    fun applyFilter(item: UriDateLabel, title: String?) {
        host.openUri(item.uri, title)
    }

    /** Opens the report [item]; the same as [applyFilter]. */
    fun openReport(item: UriDateLabel, title: String?) = applyFilter(item, title)
}
