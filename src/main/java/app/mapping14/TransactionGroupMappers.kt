package app.mapping14

import app.model10.AccountList3 as AccountListResponse
import bulk.Batch
import logging.AppLogger

// Accounts that fail to map are reported and skipped.
internal fun AccountListResponse.groupByAccount(): List<Batch> =
    accounts
        .mapNotNull {
            // A failing account is reported and skipped. groupBy keeps groups in the order their
            // keys first appear.
            try {
                it.toOverview()
            } catch (e: Exception) {
                AppLogger.report(e)
                null
            }
        }
        .groupBy { it.groupKey }
        .map { (_, accounts) -> Batch(accounts.first().groupKey, accounts) }

/** The grouping above under the name its callers use. */
internal object TransactionGroupMappers {
    fun groupByAccount(response: AccountListResponse): List<Batch> = response.groupByAccount()
}
