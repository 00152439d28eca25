package app.mapper7

import android.app.Application
import app.account5.AccountType
import app.account5.ConsentType
import app.finance.BankAccount
import app.model10.AccountsOverview
import app.model10.BankAccount3
import app.model10.ConsentRequest2
import app.model10.DebtorAccount
import app.model10.Option3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A third party's consent request becomes the summary the user approves: each requested account
 * with the access it asks for (balance, transactions, both or the account alone).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountMapperTest {
    private val byIban = BankAccount3(name = "Current", iban = "NL91ABNA0417164300")
    private val bySortCode = BankAccount3(name = "Savings", sortCode = "200415", accountNumber = "38290008")
    private val plain = BankAccount3(name = "Joint", sortCode = "200415", accountNumber = "11112222")

    @Test
    fun aConsentRequestListsEachAccountWithTheAccessItAsksFor() {
        val request = ConsentRequest2(
            tppName = "Budget app",
            consentType = Option3.FixedOptionOne,
            withBalanceAccess = true,
            requestedAccess = AccountsOverview(
                accounts = listOf(byIban, bySortCode, plain),
                // Matched by IBAN alone, and by sort code with account number otherwise.
                balances = listOf(byIban.copy(name = "other", sortCode = "999999"), bySortCode.copy(name = "other")),
                transactions = listOf(BankAccount3(name = "other", iban = byIban.iban)),
            ),
            eligibleAccounts = listOf(DebtorAccount(label = "Current", accountNumber = "38290008", bic = "ABNANL2A")),
        )

        val summary = AccountMapper.toAccountInfo(request)

        assertEquals("Budget app", summary.label)
        assertEquals(ConsentType.ACCESS_ACCOUNTS, summary.kind)
        assertFalse(summary.confirmation)
        assertEquals(
            listOf(AccountType.ACCOUNT_BALANCE_TRANSACTIONS, AccountType.ACCOUNT_BALANCE, AccountType.ACCOUNT),
            summary.entries!!.map { it.mode },
        )
        assertEquals(BankAccount(iban = byIban.iban), summary.entries!![0].reference.source)
        assertEquals(BankAccount(accountNumber = "38290008", iban = "ABNANL2A"), summary.items.single().source)
    }

    @Test
    fun accountsWithoutComparableNumbersNeverMatchAndTransactionsAloneCount() {
        val access = AccountsOverview(
            balances = listOf(BankAccount3(name = "no numbers"), BankAccount3(name = "sort code only", sortCode = "200415")),
            transactions = listOf(plain),
        )
        assertEquals(AccountType.ACCOUNT, AccountTypeResolver.resolveAccountType(access, BankAccount3(name = "none")))
        assertEquals(AccountType.ACCOUNT_TRANSACTIONS, AccountTypeResolver.resolveAccountType(access, plain))
        // Two IBANs decide alone, even where sort code and number agree.
        val otherIban = AccountsOverview(transactions = listOf(plain.copy(iban = "NL02ABNA0123456789")))
        assertEquals(AccountType.ACCOUNT, AccountTypeResolver.resolveAccountType(otherIban, plain.copy(iban = "GB33BUKB20201555555555")))
    }

    @Test
    fun fundsConfirmationAndUnknownKindsAndMissingListsAreMapped() {
        val funds = AccountMapper.toAccountInfo(ConsentRequest2(tppName = "Shop", consentType = Option3.FixedOptionTwo))
        assertEquals(ConsentType.CONFIRMATION_OF_FUNDS, funds.kind)
        assertTrue(funds.confirmation)
        assertNull("no requested access, no entries", funds.entries)
        assertTrue(funds.items.isEmpty())

        assertEquals(ConsentType.UNKNOWN, AccountMapper.toAccessType(Option3.CustomOption("something-new")))
    }
}
