/*
 * Wraps coroutine flows into Result2 values, logs failures, passes on Loading2 values and
 * re-collects an upstream while a predicate asks for retries. catchAndStart emits Success(data)
 * first, then turns an upstream exception into a Failure carrying the same data and retryState.
 * retryWhen adds a retry cap and delegates to retryWithDelay, which repeats collection while a
 * shared flag reads true after a pass.
 */
package app.flow5

import app.logging.AppLog
import app.request3.RetryState
import app.result.Result2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlin.jvm.internal.Ref

fun Flow<Any?>.catchAndStart(data: Any? = null, retryState: RetryState? = null) = (object :
    Flow<Result2> {
    override suspend fun collect(collector: FlowCollector<Result2>) {
        this@catchAndStart.collect(WrappingCollector(collector))
    }
})
    .onStart { emit(Result2.Success(data)) }
    .catch { cause -> emit(Result2.Failure(cause, data, retryState)) }

/**
 * Logs only Failure results; every result passes downstream unchanged.
 */
fun Flow<Result2>.logEvents() = onEach { result ->
    when (result) {
        is Result2.Failure -> AppLog.logger.e(result.throwable)
        else -> {}
    }
}

/** [logEvents] for callers that read it as a property. */
val Flow<Result2>.logEvents: Flow<Result2> get() = logEvents()

/**
 * Calls action only for Loading2 values; Success, Failure and other results are skipped.
 */
fun Flow<Result2>.onValue(action: (Any?) -> Unit) = onEach { result ->
    when (result) {
        is Result2.Failure -> {}

        is Result2.Success -> {}

        is Result2.Loading2 -> action(result.value)
        else -> {}
    }
}

/**
 * When num reaches maxRetries (for example maxRetries 3 and num 3), the predicate is not called
 * and false stops the retries.
 */
fun Flow<Any?>.retryWhen(
    maxRetries: Int,
    delayMs: Long,
    predicate: suspend (FlowCollector<Any?>, Any?) -> Boolean
): Flow<Any?> = retryWithDelay(delayMs) { collector, value, num ->
    if (num >= maxRetries) false else predicate(collector, value)
}

/**
 * [retryWhen] for callers whose predicate reads only the emitted value; the values keep their type.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Flow<T>.retryWhen(
    maxRetries: Int,
    delayMs: Long,
    predicate: suspend (T) -> Boolean
): Flow<T> = (this as Flow<Any?>).retryWhen(maxRetries, delayMs) { _, value -> predicate(value as T) } as Flow<T>

// Collects the upstream again for as long as the predicate requested a retry during the last pass.
fun Flow<Any?>.retryWithDelay(
    delayMs: Long,
    predicate: suspend (FlowCollector<Any?>, Any?, Long) -> Boolean
): Flow<Any?> = flow {
    // Both refs outlive each pass, so the count carries over between re-collections.
    val num = Ref.LongRef()
    val flag = Ref.BooleanRef()
    do {
        // Reset before each pass, so the loop ends unless that pass sets the flag again.
        flag.element = false
        this@retryWithDelay
            .catch { throw it }
            .collect(DelayedCollector(this, predicate, num, flag, delayMs))
    } while (flag.element)
}
