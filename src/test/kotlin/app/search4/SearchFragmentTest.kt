package app.search4

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.account6.Account
import app.consent2.ResultScreenFactory
import app.finance.BankAccount
import app.settings6.SettingItem
import app.testing.HostActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The address book search: its view model comes from the result screen node with the saved
 * accounts, and a query typed into the form's input shows the matching account's row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchFragmentTest {

    @Test
    fun aTypedQueryShowsTheMatchingAccountsRow() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val saved = listOf(
            SettingItem("4711", BankAccount(iban = "NO9386011117947"), "Anna Berg", "NOK", null, false, true, null, null),
            SettingItem("5822", BankAccount(iban = "NO9386011117948"), "Ola Dahl", "NOK", null, false, true, null, null),
        )
        activity.node = ResultScreenFactory(saved, Account("product", "Savings", currency = "NOK"), false)

        val fragment = SearchFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        all(fragment.requireView(), EditText::class.java).first().setText("4711")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val texts = all(fragment.requireView(), TextView::class.java).map { it.text.toString() }
        assertTrue(texts.toString(), "Anna Berg" in texts)
        assertTrue(texts.toString(), "Ola Dahl" !in texts)
    }

    private fun <T : View> all(view: View, type: Class<T>): List<T> =
        listOfNotNull(type.takeIf { it.isInstance(view) }?.cast(view)) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it), type) } } ?: emptyList())
}
