package app.strings

import app.debt.Claim
import app.debt.Debt
import app.debt.MandateInfo

/**
 * Pairs a debt with its mandate into a [Claim]; a debt with no account to pay it from fails with
 * [MerchantAccountsRepository.NoEligibleAccountsException] for the mandate's merchant.
 */
class EligibleAccountsSelector : suspend (Debt, MandateInfo) -> Claim {
    override suspend fun invoke(debt: Debt, mandate: MandateInfo): Claim {
        if (debt.accounts.isEmpty()) throw MerchantAccountsRepository.NoEligibleAccountsException(mandate.merchantUrl)
        return Claim(debt, mandate)
    }
}
