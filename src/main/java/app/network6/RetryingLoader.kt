package app.network6

import app.api2.FlowApiClient2
import app.mapping16.ActionMapper
import app.model10.BindingToken
import app.model10.ExtendedActionRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import messages2.SealedMessage

class RetryingLoader(private val source: FlowApiClient2 = FlowApiClient2()) {

    // Waits before every decision, also when giving up after the third attempt.
    fun retryLoad(item: String, delayMs: Long): Flow<SealedMessage> = source.postBody(BindingToken(item))
        .retryWhen { _, attempt ->
            val retry = attempt < 3
            // attempt counts from zero, so up to four requests run; a final failure surfaces one
            // delayMs later.
            delay(delayMs)
            // Exceptions from toExtendedActionModel come after retryWhen and are never retried.
            retry
        }
        .map { with(ActionMapper) { (it as ExtendedActionRequest).toExtendedActionModel() } }

    companion object
}
