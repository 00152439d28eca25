package operators

import app.flow5.catchAndStart as catchAndStart5
import app.request3.RetryState
import app.result.Result2
import kotlinx.coroutines.flow.Flow

/**
 * The Result2 wrapper of app.flow5 under the package these view models import it from: starts with
 * Success(data), carries upstream values as Loading2 and ends in Failure on an error; [retry]
 * restarts it.
 */
fun Flow<Any?>.catchAndStart(data: Any? = null, retry: RetryState? = null): Flow<Result2> =
    catchAndStart5(data, retry)
