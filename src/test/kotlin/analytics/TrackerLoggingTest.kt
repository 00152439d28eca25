/*
 * Checks, through one log tree planted for the whole class, that a tracker's event and screen view
 * reach the log in call order. It also checks that AppLog applies a tag to a single call, drops an
 * empty message, and formats a message only when it is given arguments.
 */
package analytics

import android.app.Application
import app.logging.AppLog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import transactions.search.SearchTracker

/** A screen tracker reports through the holder's logger, which writes to the planted log trees. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackerLoggingTest {

    @Test
    fun eventsAndScreenViewsOfATrackerReachTheLog() {
        // The lists live in the companion and the tree stays planted across tests, so each test
        // clears them first.
        lines.clear()
        SearchTracker.trackApplyFilters()
        SearchTracker.trackSearchScreen()

        assertEquals(2, lines.size)
        val event = lines[0]
        assertTrue(event, "Screen_transaction_overview_search_filters" in event)
        assertTrue(event, "clicked" in event && "apply_filters" in event)
        assertTrue(lines[1], lines[1].endsWith("Screen_transaction_overview_search"))
    }

    @Test
    fun aTagAppliesToOneCallAndEmptyMessagesLogNothing() {
        lines.clear()
        tags.clear()
        AppLog.tag("first").debug("one")
        AppLog.debug("two")
        AppLog.debug("")
        // Formatted with 5, this gives 5%, while the next call, which has no arguments, is
        // expected to come through as written.
        AppLog.debug("%d%%", 5)
        AppLog.debug("50%")

        assertEquals(listOf("one", "two", "5%", "50%"), lines)
        assertEquals(listOf("first", null, null, null), tags)
    }

    companion object {
        private val lines = mutableListOf<String>()
        private val tags = mutableListOf<String?>()

        @BeforeClass
        @JvmStatic
        fun plantTree() {
            AppLog.plant(object : AppLog.LogTree() {
                override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                    lines += message
                    tags += tag
                }
            })
        }
    }
}
