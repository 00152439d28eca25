package app.planner

import android.app.Application
import androidx.lifecycle.ViewModel
import app.contract.Account
import app.contract.AmountPair
import app.contract.Contract
import app.contract.InstallmentPlan
import app.converter.ConverterStore
import app.finance.AccountLink
import app.finance.BankAccount
import app.finance.Code
import app.finance.CurrencyAmount
import app.strings.StringLookup
import java.net.URI
import java.time.LocalDate
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The fixed-term deposit's summary step: from the plan, the quote and the amount picked earlier in
 * the flow it shows the chosen counter account, the yearly interest (plans of a year or more) and
 * the yearly and end dates, and confirming hands the summary on to the host.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SummaryModelTest {
    private val today = LocalDate.of(2030, 1, 31)
    private val attached = mutableListOf<ViewModel>()
    private val host = object : SummaryModel.Host {
        override fun onAttach(viewModel: ViewModel) { attached += viewModel }
        override fun onViewModelDestroyed(viewModel: ViewModel) = Unit
        override fun openUri(uri: URI?) = Unit
    }

    private fun eur(value: Double) = CurrencyAmount(Code.Primary, value)
    private fun account(id: String, name: String, number: String) =
        Account(id, eur(50_000.0), AccountLink(BankAccount(accountNumber = number), name))
    private val contract = Contract(
        false, "Deposit", "a@b.test",
        listOf(account("acc-1", "Current", "NL01"), account("acc-2", "Savings", "NL02")),
        emptyList(), eur(100_000.0), eur(500.0), emptyList(),
    )

    private fun summaryFor(months: Int, selected: String = "acc-2"): SummaryModel {
        val store = ConverterStore(Code.Primary, Locale.GERMANY, contract, emptyMap(), emptyMap())
        store.setQuery(selected)
        store.setSource(InstallmentPlan(months, true, 2.5))
        store.setFirstUnit(AmountPair(eur(250.0), eur(125.0)))
        store.setSecondUnit(eur(5_000.0))
        return SummaryModel(host, contract, store, Code.Primary, today)
    }

    @Test
    fun aTwoYearPlanShowsTheChosenAccountTheYearlyInterestAndBothDates() {
        val model = summaryFor(24)
        val summary = model.summary
        assertEquals("Savings" + StringLookup.getString(17187) + "NL02", summary.name)
        assertEquals(InstallmentPlan(24, true, 2.5), summary.period)
        assertEquals(eur(5_000.0), summary.primary)
        assertEquals(eur(250.0), summary.tertiary)
        assertEquals(eur(125.0), summary.secondary)
        assertEquals(LocalDate.of(2031, 1, 31), summary.startDate)
        assertEquals(LocalDate.of(2032, 1, 31), summary.endDate)

        model.close()
        assertSame(model, attached.single())
    }

    @Test
    fun aOneYearPlanHasTheYearlyInterestAndDateAndAShorterOneNeither() {
        val oneYear = summaryFor(12).summary
        assertEquals(eur(125.0), oneYear.secondary)
        assertEquals(LocalDate.of(2031, 1, 31), oneYear.startDate)
        assertEquals(LocalDate.of(2031, 1, 31), oneYear.endDate)

        val halfYear = summaryFor(6).summary
        assertNull(halfYear.secondary)
        assertNull(halfYear.startDate)
        assertEquals(LocalDate.of(2030, 7, 31), halfYear.endDate)
    }

    @Test
    fun anAccountThatIsNotInTheContractIsRefused() {
        assertThrows(IllegalArgumentException::class.java) { summaryFor(24, selected = "acc-9") }
    }
}
