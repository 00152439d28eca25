/*
 * Provides Dispatchers.IO as a function-typed object, so it can be passed wherever a dispatcher
 * supplier is expected.
 */
package app.sheet

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object IoDispatcherProvider : () -> CoroutineDispatcher {
    override fun invoke(): CoroutineDispatcher {
        return Dispatchers.IO
    }
}
