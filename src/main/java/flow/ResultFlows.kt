package flow

import app.flow5.catchAndStart as catchAndStart5
import app.request3.RetryState
import app.result.Result2
import kotlinx.coroutines.flow.Flow

// The Result2 wrapper of app.flow5 under the package the date filter view model imports it from.

/** Success([data]) first, then each upstream value as Loading2, Failure on an error. */
fun Flow<Any?>.catchAndStart(data: Any? = null, retryState: RetryState? = null): Flow<Result2> =
    catchAndStart5(data, retryState)
