/*
 * Drives session, refresh and idle trackers from the lifecycle callbacks of each owner this
 * observer is added to. Starting an owner records it and restarts the session and refresh
 * monitors, which stop only once no recorded owner remains started. On resume the idle tracker
 * runs expireIfIdle; on pause it is touched and scheduled tasks are cancelled. A null tracker
 * turns its calls into no-ops.
 */
package app.strings

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.scheduler.TaskScheduler
import app.session6.InactivityTracker
import app.session6.SessionMonitor
import app.session6.SessionWatcher

object AppLifecycleObserver : DefaultLifecycleObserver {
    /**
     * Holds hash codes, not owners, in a list: an equal hash is counted twice, and each onStop
     * removes one entry.
     */
    private val startedOwners = mutableListOf<Int>()
    var sessionTimer: SessionMonitor? = SessionMonitor(SessionManager)
    var idleTimer: InactivityTracker? = InactivityTracker(SessionManager)
    var refreshTimer: SessionWatcher? = SessionWatcher(
        SessionManager,
        SessionManager,
        flowFactory = EventFlowSupplier,
    )

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        startedOwners += owner.hashCode()
        sessionTimer?.restart()
        refreshTimer?.restart()
    }

    override fun onStop(owner: LifecycleOwner) {
        startedOwners -= owner.hashCode()

        if (startedOwners.isEmpty()) {
            sessionTimer?.stop()
            refreshTimer?.stop()
        }
        super.onStop(owner)
    }

    /**
     * Reports isExpired() and is false while idleTimer is null.
     */
    val isIdleTimerRunning: Boolean get() = idleTimer?.isExpired() ?: false

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        idleTimer?.expireIfIdle()
    }

    override fun onPause(owner: LifecycleOwner) {
        idleTimer?.touch()
        TaskScheduler.cancelScheduled()
        super.onPause(owner)
    }
}
