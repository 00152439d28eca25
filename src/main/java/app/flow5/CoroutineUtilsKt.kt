/*
 * Launches a coroutine that waits intervalMs, starts block as a child job, and then keeps
 * repeating this every interval while it stays active, but only when repeat is true.
 */
package app.flow5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

public fun CoroutineScope.launchRepeating(
    context: CoroutineContext,
    intervalMs: Long,
    repeat: Boolean,
    block: suspend CoroutineScope.() -> Unit
): Job {
    return launch(context) {
        delay(intervalMs)
        do {
            // Each run is a separate child that is not awaited, so runs may overlap.
            launch(block = block)
            if (!isActive || !repeat) break

            delay(intervalMs)
        } while (true)
    }
}
