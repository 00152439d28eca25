/*
 * Drives InactivityTracker against a fake session repository whose forced close counts its calls
 * and drops the session. The tracker's clock is set just under and just over the five-minute
 * timeout.
 */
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

    /**
     * The tracker's clock reads this many seconds past real time: 290 stays under 300 seconds and
     * 310 goes over.
     */
    private fun trackerAt(secondsLater: Long) =
        InactivityTracker(sessions) { LocalDateTime.now(ZoneOffset.UTC).plusSeconds(secondsLater) }

    @Test
    fun anIdleSessionClosesAfterTheTimeoutAndNotBefore() {
        val early = trackerAt(290).apply { touch() }
        early.expireIfIdle()
        assertEquals(0, forcedCloses)

        val late = trackerAt(310)
        // Before any touch there is no activity to time, so even the late clock reports no expiry.
        assertFalse("nothing was touched yet", late.isExpired())
        late.touch()
        assertTrue(late.isExpired())
        late.expireIfIdle()
        assertEquals(1, forcedCloses)
    }

    @Test
    fun withoutASessionNothingExpiresAndIdleCheckClearsTheActivity() {
        session = null
        // With no active session nothing counts as expired, however late the clock.
        val tracker = trackerAt(310).apply { touch() }
        assertFalse(tracker.isExpired())

        session = TimestampedText(Channel.BANKING, "credentials")
        // The touch from before still counts once a session exists, so the idle check closes it.
        tracker.expireIfIdle()
        assertEquals(1, forcedCloses)
        assertFalse("the close cleared the session", tracker.isExpired())
    }
}
