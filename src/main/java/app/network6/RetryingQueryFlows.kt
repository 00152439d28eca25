/*
 * Posts a transfer request for the given string and retries the whole upstream request with a
 * fixed wait between tries. Each response is then cast to AppBindingData and mapped to an action
 * model.
 */
package app.network6

import app.api2.FlowApiClient2
import app.mapping16.ActionMapper
import app.model10.AppBindingData
import app.model10.AppBindingToken
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import messages2.SealedMessage
import kotlin.time.Duration

class RetryingQueryFlows(private val source: FlowApiClient2 = FlowApiClient2()) {

    // Waits before every decision, also when giving up after the third attempt.
    fun retryQuery(source: String, retryDelay: Duration): Flow<SealedMessage> = this.source.postTransfer(AppBindingToken(source))
        .retryWhen { _, attempt ->
            val retry = attempt < 3
            // attempt counts from zero, so attempts 0 to 2 retry, and at most four requests run.
            delay(retryDelay)
            retry
        }
        .map { with(ActionMapper) { (it as AppBindingData).toActionModel() } }

    companion object
}
