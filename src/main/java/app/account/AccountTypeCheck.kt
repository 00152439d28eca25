package app.account

import app.account6.Account
import app.account6.AccountType
import app.account6.CustomerSegment

/**
 * Returns isProfilesSupported only for business savings accounts; the flag has no effect on
 * current accounts or any other type.
 */
fun isSupportedAccount(account: Account, isProfilesSupported: Boolean): Boolean {
    return when {
        // Current accounts are always available.
        account.accountType == AccountType.CURRENT_ACCOUNT -> true
        // Savings accounts are only enabled with profiles and if business segment.
        account.customerSegment == CustomerSegment.BUSINESS && account.accountType == AccountType.SAVINGS_ACCOUNT -> isProfilesSupported
        // Other account types are not supported.
        else -> false
    }
}
