package app.strings

import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import okhttp3.Call

class CancelCallbackLambda(
    private val call: Call,
    private val scope: ProducerScope<*>
) : () -> Unit {

    override fun invoke() {
        // Cancels the call only when isCanceled() is false; the scope is always cancelled.
        if (!call.isCanceled()) {
            call.cancel()
        }
        scope.cancel()
    }
}
