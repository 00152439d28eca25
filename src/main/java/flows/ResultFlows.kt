package flows

import app.flow5.catchAndStart as catchAndStart5
import app.request3.RetryState
import app.result.Result2
import kotlinx.coroutines.flow.Flow

// The Result2 wrappers of app.flow5 under the package these view models import them from: each
// starts with Success(data), carries upstream values as Loading2 and ends in Failure on an error.

fun Flow<Any?>.catchAndStart(data: Any? = null, retryState: RetryState? = null): Flow<Result2> =
    catchAndStart5(data, retryState)

fun Flow<Any?>.asResult(data: Any? = null, retryState: RetryState? = null): Flow<Result2> =
    catchAndStart5(data, retryState)

fun Flow<Any?>.catchAndLog(data: Any? = null, retryState: RetryState? = null): Flow<Result2> =
    catchAndStart5(data, retryState)

fun Flow<Any?>.catchErrors(data: Any? = null, retryState: RetryState? = null): Flow<Result2> =
    catchAndStart5(data, retryState)
