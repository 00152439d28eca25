/*
 * Cleanup action that cancels the call only when its k() check returns false, and then always
 * cancels the producer scope.
 */
package app.strings

import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope

class CancelCallbackLambda(
    private val call: Rj.e,
    private val scope: ProducerScope<*>
) : () -> Unit {

    override fun invoke() {
        if (!call.k()) {
            call.cancel()
        }
        scope.cancel()
    }
}
