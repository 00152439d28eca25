package flowext

import app.flow5.catchAndStart as catchAndStart5
import app.flow5.withRetry as withRetry5
import app.request3.RetryState
import app.result.Result2
import kotlinx.coroutines.flow.Flow

// The Result2 wrapper of app.flow5 under the package the content view model imports it from.

/** Success([data]) first, then each upstream value as Loading2, Failure on an error. */
fun Flow<Any?>.catchAndStart(data: Any? = null, retryState: RetryState? = null): Flow<Result2> =
    catchAndStart5(data, retryState)

/** The same wrapping as [catchAndStart], under the name that the account view model calls. */
fun Flow<Any?>.withRetry(data: Any? = null, retryState: RetryState? = null): Flow<Result2> =
    withRetry5(data, retryState)
