package app.mapping14

import android.app.Application
import app.model10.AccountType
import app.model10.Label11
import app.model10.Money
import app.model10.ProductInfo
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A product detail from the server becomes an [app.account6.Account]. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountMapperTest {
    @Test
    fun aProductDetailKeepsItsReferenceAsTheAccountNumber() {
        val info = ProductInfo(
            productId = "p1",
            name = "Savings",
            reference = "NL91ABNA0417164300",
            balance = Money(valueAsString = "12.50", currency = "EUR"),
            productGroup = Label11.ValueF,
            market = AccountType.PERSONAL,
            permissions = emptyList(),
            firstPossiblePaymentDate = LocalDate.of(2024, 5, 2),
        )

        val account = AccountMapper.toDetails(info)

        assertEquals("NL91ABNA0417164300", account.accountNumber)
        assertNull(account.currency)
    }
}
