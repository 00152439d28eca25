package app.scheduler

import app.detection.InstalledAppChecker
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Runs the check of the installed packages off the main thread: the banking activity schedules it
 * on each resume, and the app's lifecycle observer cancels it when the app pauses.
 */
object TaskScheduler {
    // A daemon thread, so a pending check never keeps the process alive.
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { task ->
        Thread(task).apply { isDaemon = true }
    }

    private var scheduled: Future<*>? = null

    /** Whether the last finished check found a blocked package among the installed ones. */
    @Volatile
    var blockedPackageFound: Boolean = false
        private set

    /**
     * Schedules the check of [tasks]. With [replace], a check still pending is cancelled and this
     * one takes its place; without it, a pending check is kept and [tasks] is dropped.
     */
    @Synchronized
    fun schedule(tasks: TaskList, replace: Boolean) {
        val pending = scheduled
        if (pending != null && !pending.isDone) {
            if (!replace) return
            pending.cancel(true)
        }
        scheduled = executor.submit {
            blockedPackageFound = InstalledAppChecker.hasBlockedPackage(tasks)
        }
    }

    /** Cancels the scheduled check, if one is still pending. */
    @Synchronized
    fun cancelScheduled() {
        scheduled?.cancel(true)
        scheduled = null
    }
}
