package app.flow5

import app.request3.RetryState
import app.result.Result2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

// The view models call catchAndStart under the names below: each wraps the upstream values in
// Result2, starting with Success(data) and ending in Failure on an error.

fun Flow<Any?>.asResult(data: Any? = null, retryState: RetryState? = null): Flow<Result2> =
    catchAndStart(data, retryState)

fun Flow<Any?>.catchAndLog(data: Any? = null, retryState: RetryState? = null): Flow<Result2> =
    catchAndStart(data, retryState)

fun Flow<Any?>.catchAndRetry(data: Any? = null, retryState: RetryState? = null): Flow<Result2> =
    catchAndStart(data, retryState)

fun Flow<Any?>.catchErrors(data: Any? = null, retryState: RetryState? = null): Flow<Result2> =
    catchAndStart(data, retryState)

fun Flow<Any?>.collectOrDefault(data: Any? = null, retryState: RetryState? = null): Flow<Result2> =
    catchAndStart(data, retryState)

fun Flow<Any?>.guarded(data: Any? = null, retryState: RetryState? = null): Flow<Result2> =
    catchAndStart(data, retryState)

fun Flow<Any?>.handleErrors(data: Any? = null, retryState: RetryState? = null): Flow<Result2> =
    catchAndStart(data, retryState)

fun Flow<Any?>.retryOn(data: Any? = null, retryState: RetryState? = null): Flow<Result2> =
    catchAndStart(data, retryState)

fun Flow<Any?>.retryOnError(data: Any? = null, retryState: RetryState? = null): Flow<Result2> =
    catchAndStart(data, retryState)

fun Flow<Any?>.retryWithState(data: Any? = null, retryState: RetryState? = null): Flow<Result2> =
    catchAndStart(data, retryState)

fun Flow<Any?>.startFlow(data: Any? = null, state: RetryState? = null): Flow<Result2> =
    catchAndStart(data, state)

fun Flow<Any?>.withFallback(data: Any? = null, retryState: RetryState? = null): Flow<Result2> =
    catchAndStart(data, retryState)

fun Flow<Any?>.withRetry(data: Any? = null, retryState: RetryState? = null): Flow<Result2> =
    catchAndStart(data, retryState)

fun Flow<Any?>.wrapResult(data: Any? = null, retryState: RetryState? = null): Flow<Result2> =
    catchAndStart(data, retryState)

fun Flow<Any?>.applyFilter(data: Any? = null, retryState: RetryState? = null): Flow<Result2> =
    catchAndStart(data, retryState)

/** [catchAndStart] on [flow]. */
fun asResultFlow(flow: Flow<Any?>, data: Any? = null, retryState: RetryState? = null): Flow<Result2> =
    flow.catchAndStart(data, retryState)

/** [catchAndStart] on [flow], starting with Success([initialValue]). */
fun startWithInitial(flow: Flow<Any?>, initialValue: Any? = null): Flow<Result2> =
    flow.catchAndStart(initialValue)

/** [catchAndStart] on [flow]. */
fun wrapFlow(flow: Flow<Any?>, data: Any? = null, retryState: RetryState? = null): Flow<Result2> =
    flow.catchAndStart(data, retryState)

/** [catchAndStart] on [flow]. */
fun retryIfFailed(flow: Flow<Any?>, retryState: RetryState? = null): Flow<Result2> =
    flow.catchAndStart(retryState = retryState)

/** [catchAndStart] on [flow]. */
fun withRetry(flow: Flow<Any?>, retryState: RetryState? = null): Flow<Result2> =
    flow.catchAndStart(retryState = retryState)

/** [catchAndStart] on [flow], for callers that pass the flow first. */
@JvmName("catchAndStartOf")
fun catchAndStart(flow: Flow<Any?>, data: Any? = null, retryState: RetryState? = null): Flow<Result2> =
    flow.catchAndStart(data, retryState)

/** [catchAndStart] on [flow]. */
@JvmName("retryOnErrorOf")
fun retryOnError(flow: Flow<Any?>, data: Any? = null, retryState: RetryState? = null): Flow<Result2> =
    flow.catchAndStart(data, retryState)

/** [logEvents] on [flow]. */
@JvmName("logEventsOf")
fun logEvents(flow: Flow<Result2>): Flow<Result2> = flow.logEvents()

/** Runs [action] with the value of each Success. */
fun Flow<Result2>.onSuccess(action: (Any?) -> Unit): Flow<Result2> = onEach { result ->
    if (result is Result2.Success) action(result.value)
}
