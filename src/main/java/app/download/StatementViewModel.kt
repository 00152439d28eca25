/*
 * Lists downloadable statements for one account and one year. Only accounts with
 * DOWNLOAD_STATEMENTS are offered, as one Loading2 value, and the first starts selected.
 * Statements load for its id and the year field's current value, or nothing while that value is
 * null.
 */
package app.download

import app.account6.Account
import app.account6.Permission
import app.data4.UriDateCount
import app.form4.IntegerField
import app.repository.StatementRepository
import app.result.Result2
import java.time.LocalDate
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

class StatementViewModel(
    navigator: Navigator,
    accounts: List<Account>,
    statementAccounts: List<Account> = accounts.filter { Permission.DOWNLOAD_STATEMENTS in it.permissions },
    statementRepository: StatementRepository = StatementRepository(),
    minYear: Int = LocalDate.now().year,
    maxYear: Int = LocalDate.now().year,
    val yearFilter: IntegerField = IntegerField(maxYear)
) : ReportViewModel<Account>(
    navigator,
    statementAccounts.firstOrNull(),
    flowOf(Result2.Loading2(statementAccounts)),
    { account ->
        yearFilter.currentValue?.let { yearValue ->
            statementRepository.loadStatements(account.id, yearValue as Int)
        } ?: emptyFlow()
    }
) {
    // Runs down from minYear to 1980, so minYear 2024 gives 2024, 2023, …, 1980, and a minYear
    // below 1980 gives an empty list.
    val years: List<Int> = (1980..minYear).reversed().toList()

    fun setYear(year: Int) {
        yearFilter.setValue2(year)
        refresh()
    }

    fun downloadStatement(item: UriDateCount, name: String) {
        host.openUri(item.uri, name)
    }
}
