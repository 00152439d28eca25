package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Runs the block once, only if the lifecycle has reached CREATED when the coroutine starts.
fun LifecycleCoroutineScope.launchWhenCreated(
    lifecycle: Lifecycle,
    block: suspend CoroutineScope.() -> Unit,
) {
    launch {
        // The state is checked once, without waiting. INITIALIZED or DESTROYED skips the block
        // entirely.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            block()
        }
    }
}

fun LifecycleCoroutineScope.repeatOnResumed(
    lifecycle: Lifecycle,
    block: suspend CoroutineScope.() -> Unit,
) {
    launch {
        // The block restarts each time RESUMED is reached and is cancelled when the lifecycle
        // drops below it.
        lifecycle.repeatOnLifecycle(
            state = Lifecycle.State.RESUMED,
            block = block,
        )
    }
}

/**
 * The same as [repeatOnResumed], under the name some screens use.
 */
fun LifecycleCoroutineScope.launchOnLifecycle(
    lifecycle: Lifecycle,
    block: suspend CoroutineScope.() -> Unit,
) = repeatOnResumed(lifecycle, block)

/**
 * Runs [block] in [scope] each time [lifecycle] is resumed; the same as [repeatOnResumed].
 */
fun launchWhenResumed(
    scope: LifecycleCoroutineScope,
    lifecycle: Lifecycle,
    block: suspend CoroutineScope.() -> Unit,
) = scope.repeatOnResumed(lifecycle, block)

/**
 * Runs [block] in [scope] once, if [lifecycle] has reached CREATED; the same as the
 * [LifecycleCoroutineScope.launchWhenCreated] extension.
 */
@JvmName("launchWhenCreatedIn")
fun launchWhenCreated(
    scope: LifecycleCoroutineScope,
    lifecycle: Lifecycle,
    block: suspend CoroutineScope.() -> Unit,
) = scope.launchWhenCreated(lifecycle, block)
