/*
 * Works out from an account's status, type, permissions, entries and viewEnabled flag which
 * actions and views the account list may offer. The checks build on each other: the canView checks
 * look at type and one permission, the ViewEnabled checks add the viewEnabled flag, and
 * isOverviewVisible joins the investment and transaction paths. The @JvmStatic members can be
 * called from Java as static methods.
 */
package app.accounts.ui

import app.account6.Account
import app.account6.AccountStatus
import app.account6.AccountType
import app.account6.Permission

object AccountPermissions {
    @JvmStatic
    fun hasIdentifier(account: Account): Boolean = account.identifier != null

    /**
     * viewEnabled must be exactly true here, so a null flag fails this check, unlike the
     * ViewEnabled checks below.
     */
    @JvmStatic
    fun isSingleNamedEntry(account: Account): Boolean =
        account.viewEnabled == true && account.entries.size == 1 && account.entries[0].value != null

    @JvmStatic
    fun hasMultipleEntries(account: Account): Boolean = account.entries.size > 1

    /**
     * Both permissions are required; an active account holding only one of them gives false.
     */
    fun isActiveWithTransactionAccess(account: Account): Boolean =
        account.status == AccountStatus.ACTIVE &&
                account.permissions.containsAll(listOf(
                    Permission.CREATE_NORMAL_TX,
                    Permission.AUTHORISE_TX
                ))

    fun canViewTransactions(account: Account): Boolean =
        account.type != AccountType.INVESTMENT_ACCOUNT &&
                account.permissions.contains(Permission.VIEW_TX_OVERVIEW)

    fun canViewInvestments(account: Account): Boolean =
        account.type == AccountType.INVESTMENT_ACCOUNT &&
                account.permissions.contains(Permission.VIEW_INVESTMENT_OVERVIEW)

    /**
     * A null viewEnabled counts as enabled; only an explicit false hides the view.
     */
    fun isTransactionViewEnabled(account: Account): Boolean =
        canViewTransactions(account) && (account.viewEnabled ?: true)

    fun isInvestmentViewEnabled(account: Account): Boolean =
        canViewInvestments(account) && (account.viewEnabled ?: true)

    /**
     * An investment account counts only when it has at most one entry, so one with two entries is
     * not visible here even with the view enabled.
     */
    @JvmStatic
    fun isOverviewVisible(account: Account): Boolean =
        isSingleInvestmentView(account) || isTransactionViewEnabled(account)

    private fun isSingleInvestmentView(account: Account): Boolean =
        isInvestmentViewEnabled(account) && !hasMultipleEntries(account)
}

/**
 * Whether the account may be picked for a new transaction: it is active and may create and
 * authorise transactions ([AccountPermissions.isActiveWithTransactionAccess]).
 */
fun isSelectable(account: Account): Boolean = AccountPermissions.isActiveWithTransactionAccess(account)
