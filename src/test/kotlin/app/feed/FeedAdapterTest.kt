package app.feed

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account6.Account
import app.account6.Amount
import app.account6.GoalIcon
import app.navigation13.AccountListMapper
import app.testing.HostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The account overview's list: the overview maps its accounts with [AccountListMapper] and the
 * adapter shows each one in an account row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedAdapterTest {

    @Test
    fun aSavingsGoalPastItsTargetIsListed() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val goal = Account(
            productId = "p1", name = "Holiday", category = GoalIcon.SUITCASE,
            balanceModel = Amount(GoalIcon.SUITCASE, percentage = 120.0),
        )
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = FeedAdapter().apply { items = AccountListMapper.buildAccountItems(listOf(goal)) }
        }
        // The row's ring is drawn by Compose, whose failures reach the main thread's handler, as a
        // crash of the app does.
        val crashes = mutableListOf<Throwable>()
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        main.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            activity.setContentView(list)
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            main.uncaughtExceptionHandler = handler
        }

        assertEquals(emptyList<Throwable>(), crashes)
        assertTrue("Holiday" in texts(list))
    }

    private fun texts(view: View): List<String> =
        listOfNotNull((view as? TextView)?.text?.toString()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } } ?: emptyList())
}
