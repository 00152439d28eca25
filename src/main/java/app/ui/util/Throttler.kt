package app.ui.util

import android.view.View
import kotlin.time.DurationUnit
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import kotlin.time.toDuration

/**
 * Throttle actions to prevent spamming
 * @param intervalMillis the minimum interval between actions
 */
class Throttler(private val intervalMillis: Int = shortDelay, private val fromFirstCall: Boolean = false) {
    /** A throttler with the default interval of [DEFAULTS]. */
    constructor(defaults: DEFAULTS) : this(defaults.intervalMillis)

    class ThrottledClickListener(intervalMillis: Int = shortDelay, private val action: () -> Unit) : View.OnClickListener {
        /**
         * Each listener owns its own throttler, so separate views never block each other.
         */
        private val throttler = Throttler(intervalMillis)
        override fun onClick(view: View?) {
            throttler.runThrottled(action)
        }
    }

    private var lastActionTime: TimeMark? = null

    fun runThrottled(action: () -> Unit) {
        val currentTimemark = lastActionTime
        // The first call always runs. With noDelay, elapsed time is never under zero, so every
        // call runs.
        if (currentTimemark != null && currentTimemark.elapsedNow() < intervalMillis.toDuration(DurationUnit.MILLISECONDS)) {
            return
        }
        // With fromFirstCall the interval counts from the call itself.
        if (fromFirstCall) lastActionTime = TimeSource.Monotonic.markNow()
        action()
        // Otherwise marked after the action, so the interval counts from when it finishes. If the
        // action throws, no mark is set.
        if (!fromFirstCall) lastActionTime = TimeSource.Monotonic.markNow()
    }

    /** [runThrottled] under the name the settings screen and the document viewer call. */
    fun throttle(action: () -> Unit) = runThrottled(action)

    fun reset() {
        lastActionTime = null
    }

    companion object DEFAULTS {
        val longDelay = 2000
        val noDelay = 0
        val shortDelay = 1000

        /** The default interval between actions. */
        val intervalMillis: Int get() = shortDelay

        val defaultDelay: Int get() = shortDelay

        /** The interval that app bars' throttling takes. */
        val flags: Int get() = shortDelay

        fun defaultInterval(): Int = shortDelay
        fun defaultIntervalMillis(): Int = shortDelay
    }
}
