package app.feed

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.account6.Account
import app.account6.AccountEntry
import app.account6.AccountType
import app.account6.Permission
import app.banner.Notification
import app.banking.session.ErrorHandlingViewModelFactory
import app.testing.HostActivity
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URI

/**
 * The account overview (the main graph's first route): its view model comes from the fallback
 * factory the back-press handler hands out for it, and the main screen's binding hides the
 * confirm button while no selectable account is loaded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItemListFragmentTest {

    class OverviewHost : HostActivity() {
        override fun getViewModelFactory(fragment: Fragment) = ErrorHandlingViewModelFactory.createFor(fragment, null)
    }

    @Test
    fun theOverviewBindsItsConfirmButtonToTheSelection() {
        val activity = Robolectric.buildActivity(OverviewHost::class.java).setup().get()
        val fragment = ItemListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val fab = find(fragment.requireView(), ExtendedFloatingActionButton::class.java)
        assertEquals(View.GONE, fab.visibility)
    }

    @Test
    fun aReusedAccountRowReportsNoTapForTheAccountItShowedBefore() {
        val activity = Robolectric.buildActivity(OverviewHost::class.java).setup().get()
        val tapped = mutableListOf<Account>()
        val adapter = FeedAdapter()
        adapter.setListener(object : ItemListener {
            override fun onLongPress(text: String, position: Int) {}
            override fun onEntryClick(account: Account, entry: AccountEntry?) { tapped += account }
            override fun onLinkClick(uri: URI) {}
            override fun onNotificationsClick(notifications: List<Notification>) {}
            override fun onAccountClick(account: Account) {}
        })
        val current = Account("1", "Current", accountKind = AccountType.CURRENT_ACCOUNT, permissions = listOf(Permission.VIEW_TX_OVERVIEW))
        val savings = Account("2", "Savings", accountKind = AccountType.SAVINGS_ACCOUNT)
        adapter.items = listOf(FeedItem.PlainItem(current), FeedItem.PlainItem(savings))
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)

        find(holder.itemView, CardView::class.java).performClick()

        assertTrue(tapped.isEmpty())
    }

    private fun <T : View> find(view: View, type: Class<T>): T = all(view, type).first()

    private fun <T : View> all(view: View, type: Class<T>): List<T> =
        listOfNotNull(type.takeIf { it.isInstance(view) }?.cast(view)) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it), type) } } ?: emptyList())
}
