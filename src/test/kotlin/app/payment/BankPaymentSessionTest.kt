package app.payment

import android.app.Application
import app.account5.Reference
import app.account5.Record
import app.account5.Response
import app.account5.Status2
import app.finance.BankAccount
import app.finance.Code
import app.finance.CurrencyAmount
import app.result.Result2
import java.net.URI
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A bank payment's account: the record suggests one, and the account the payer picks in the
 * account picker is the one the payment goes on with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankPaymentSessionTest {
    private val host = object : SessionViewModel.Host {
        override fun onResult(uri: URI?, amount: CurrencyAmount?) = Unit
        override fun reload2() = Unit
    }

    @Test
    fun theAccountThePayerPicksIsTheSelection() {
        val suggested = Reference("Current", source = BankAccount(iban = "NL01BANK0123456789"))
        val picked = Reference("Savings", source = BankAccount(iban = "NL02BANK0987654321"))
        val record = Record(suggested, CurrencyAmount(Code.Primary, 25.0), suggested, null, null, null, null, null)
        val loaded = Result2.Loading2(Response.ActionResponse("Shop", Status2.Pending, record, listOf(suggested, picked)))

        val session = BankPaymentSession(host, UUID.randomUUID())

        assertEquals(picked, session.mergeItem(loaded, picked))
    }
}
