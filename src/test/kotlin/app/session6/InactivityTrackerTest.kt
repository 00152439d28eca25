package app.session6

import app.session5.Channel
import app.session5.TimestampedText
import java.time.LocalDateTime
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The user session closes after five idle minutes, and only when there is one to close. */
class InactivityTrackerTest {
    private var session: TimestampedText? = TimestampedText(Channel.BANKING, "credentials")
    private var forcedCloses = 0

    private val sessions = object : SessionRepository {
        override fun getActiveUserSession() = session
        override fun startUserSession(credentials: String) = Unit
        override fun updateToken(token: String) = Unit
        override fun closeUserSession() = Unit
        override fun forceCloseUserSession() {
            forcedCloses++
            session = null
        }
    }

    private val start = LocalDateTime.now(ZoneOffset.UTC)
    private var secondsLater = 0L

    private fun tracker() = InactivityTracker(sessions) { start.plusSeconds(secondsLater) }

    @Test
    fun anIdleSessionClosesAfterTheTimeoutAndNotBefore() {
        val early = tracker().apply { touch() }
        secondsLater = 290
        early.expireIfIdle()
        assertEquals(0, forcedCloses)

        secondsLater = 0
        val late = tracker()
        assertFalse("nothing was touched yet", late.isExpired())
        late.touch()
        secondsLater = 310
        assertTrue(late.isExpired())
        late.expireIfIdle()
        assertEquals(1, forcedCloses)
    }

    @Test
    fun withoutASessionNothingExpiresAndIdleCheckClearsTheActivity() {
        session = null
        val tracker = tracker().apply { touch() }
        secondsLater = 310
        assertFalse(tracker.isExpired())

        session = TimestampedText(Channel.BANKING, "credentials")
        tracker.expireIfIdle()
        assertEquals(1, forcedCloses)
        assertFalse("the close cleared the session", tracker.isExpired())
    }
}
