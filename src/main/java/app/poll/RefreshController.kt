package app.poll

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Polling controller with stepped backoff: every fifth poll raises the
 * delay from 2s to 5s, 10s and then 30s.
 */
class RefreshController {

    companion object {}

    private val failureCount = MutableStateFlow(0)
    private val delayMillis = MutableStateFlow(2000L)

    private fun advanceBackoff() {
        delayMillis.value = when (delayMillis.value) {
            2000L -> 5000L
            5000L -> 10000L
            else -> 30000L
        }
        // Restarting the count makes every fifth poll step up; 30s then stays.
        failureCount.value = 0
    }

    suspend fun poll() {
        failureCount.value = failureCount.value + 1

        if (failureCount.value == 5) {
            advanceBackoff()
        }

        // The fifth poll already waits the raised delay.
        delay(delayMillis.value)
    }

    fun reset() {
        failureCount.value = 0
        delayMillis.value = 2000L
    }
}
