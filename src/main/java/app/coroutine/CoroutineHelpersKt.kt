package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun <T> checkFlow(flow: Flow<T>): Flow<T> = flow

/** [checkFlow] on a receiver, the form most flows call it in. */
@JvmName("checkFlowOf")
fun <T> Flow<T>.checkFlow(): Flow<T> = checkFlow(this)

fun launchWith(
    scope: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit,
): Job = scope.launch(context, start, block)

/** [launchWith] in the extension form the view models call. */
@JvmName("launchWithOn")
fun CoroutineScope.launchWith(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit,
): Job = launchWith(this, context, start, block)

/**
 * Collects only for the side effects of the flow's operators; emitted values are discarded, and
 * the job ends with the scope.
 */
fun collectIn(flow: Flow<*>, scope: CoroutineScope): Job = scope.launch {
    flow.collect()
}

/** [collectIn] in the extension form the view models call. */
@JvmName("collectInOn")
fun Flow<*>.collectIn(scope: CoroutineScope): Job = collectIn(this, scope)
