package app.flow

import app.flow5.catchAndStart as catchAndStart5
import app.flow5.logEvents as logEvents5
import app.flow5.onValue as onValue5
import app.request3.RetryState
import app.retry.RetryTrigger
import app.result.Result2
import domain.LoadResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// The Result2 wrappers of app.flow5, taking the flow as their first argument.

/** [flow] wrapped in Result2: Success([initial]) first, then each value as Loading2, Failure on an error. */
fun catchAndStart(flow: Flow<Any?>, initial: Any? = null, state: RetryState? = null): Flow<Result2> =
    flow.catchAndStart5(initial, state)

/** Logs each Failure of [flow]. */
fun logEvents(flow: Flow<Result2>): Flow<Result2> = flow.logEvents5()

/** Runs [action] with the value of each Loading2 of [flow]. */
fun onValue(flow: Flow<Result2>, action: (Any?) -> Unit): Flow<Result2> = flow.onValue5(action)

/**
 * [catchAndStart] under the name the checklist and status view models call it by, as a
 * [LoadResult] of the flow's values; a failure's retry runs [retryTrigger] again.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Flow<T>.asResult(data: T? = null, retryTrigger: RetryTrigger? = null): Flow<LoadResult<T>> =
    catchAndStart5(data).map { result ->
        when (result) {
            is Result2.Success -> LoadResult.Success(result.value as T?)
            is Result2.Loading2 -> LoadResult.Loading(result.value as T)
            is Result2.Failure -> LoadResult.Failure(result.throwable, retryTrigger?.let { it::retry })
        }
    }

/** [catchAndStart] under the name the card list view model calls it by. */
fun Flow<Any?>.guarded(data: Any? = null, retryState: RetryState? = null): Flow<Result2> =
    catchAndStart5(data, retryState)

/** [catchAndStart] in the receiver form the login and avatar view models call. */
@JvmName("catchAndStartOn")
fun Flow<Any?>.catchAndStart(data: Any? = null, strategy: RetryState? = null): Flow<Result2> =
    catchAndStart5(data, strategy)

/** [logEvents] in the receiver form the overview state view model calls. */
@JvmName("logEventsOn")
fun Flow<Result2>.logEvents(): Flow<Result2> = logEvents5()
