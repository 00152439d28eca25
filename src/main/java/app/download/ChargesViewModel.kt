/*
 * Lists charges overviews per account: only accounts with the charges-download permission are
 * offered, the first of them starts selected, and the selected account's charges load from the
 * repository by its id.
 */
package app.download

import app.account6.Account
import app.account6.Permission
import app.data4.UriRank
import app.repository.ChargesRepository
import app.result.Result2
import kotlinx.coroutines.flow.flowOf

class ChargesViewModel(
    host: Navigator,
    accounts: List<Account>,
    chargesAccounts: List<Account> = accounts.filter {
        Permission.DOWNLOAD_CHARGES_OVERVIEWS in it.permissions
    },
    chargesRepository: ChargesRepository = ChargesRepository()
) : ReportViewModel<Account>(
    host,
    chargesAccounts.firstOrNull(),
    flowOf(Result2.Loading2(chargesAccounts)),
    { account ->
        chargesRepository.loadCharges(account.id)
    }
) {

    // Passes the overview's URI and the chosen file name to the host, which opens it.
    fun downloadCharges(chargesOverview: UriRank, fileName: String) {
        host.openUri(chargesOverview.uri, fileName)
    }
}
