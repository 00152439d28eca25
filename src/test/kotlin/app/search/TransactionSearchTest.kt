package app.search

import android.app.Application
import app.account6.AccountConfig.AccountType
import app.finance.BankAccount
import app.form4.updateValue
import app.layout3.LayoutParams
import app.search2.AccountFormViewModel
import app.search2.DatePickerState
import app.settings6.Section
import app.settings6.SettingItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The payee search: a saved payee found by its name shows that name in its result row. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionSearchTest {
    @Test
    fun aPayeeFoundThroughItsUnaccentedNameShowsItsName() {
        val form = AccountFormViewModel(
            CoroutineScope(Dispatchers.Unconfined), LayoutParams(AccountType.IBAN, 70, 70, 0, 0), false,
            MutableStateFlow(false), MutableStateFlow(null), null, DatePickerState(false, MutableStateFlow(null)),
        )
        val payee = SettingItem("Café Noir", BankAccount(iban = "NL91ABNA0417164300"), "", "", null, false, true, null, null)
        val search = TransactionSearch(form, MutableStateFlow(Section(1, listOf(payee))))

        form.nameField.updateValue("cafe")

        assertEquals("Café Noir", runBlocking { search.nameResults.first() }.single().nameHighlight.text)
    }
}
