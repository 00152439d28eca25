/*
 * Starts one fetch per capture image of a session, each retried on its own, and merges them so
 * values arrive in whatever order the fetches emit.
 */
package app.fetch

import api.client.core.BaseApiClient
import app.api2.RequestClient
import app.logging.AppLog
import app.mapping3.CaptureMapper
import app.model10.CaptureType
import app.model16.SessionRequest
import app.settings7.toPreferenceValue
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.retryWhen

class MergedFetcher(
    private val repository: RequestClient
) {

    fun fetchAll(
        request: SessionRequest
    ): Flow<Any?> {

        val flows = CaptureMapper.toImageMap(request)
            .map { (type, image) ->

                repository.fetch(
                    type,
                    request.settings.toPreferenceValue(),
                    image as BaseApiClient.RequestConfig
                ).retryOnClientError(type)
            }

        // If any fetch still fails after its retries, merge cancels the rest and the merged flow
        // fails.
        return flows.merge()
    }

    private fun Flow<Any?>.retryOnClientError(type: CaptureType): Flow<Any?> = retryWhen { cause, attempt ->
        // A 422 response is never retried
        val isClientError = cause is ClientException && cause.statusCode == 422
        // attempt starts at 0, so a failing fetch runs at most four times: retries at attempts 0,
        // 1 and 2, then attempt 3 gives up.
        val shouldRetry = attempt < MAX_RETRIES && !isClientError

        AppLog.rootTree.d(
            (StringLookup.get(42876) + type + StringLookup.get(42877) + attempt + StringLookup.get(42878) +
                shouldRetry + StringLookup.get(42879) + cause + StringLookup.get(42880)).trimMargin()
        )

        if (shouldRetry) {
            // The pause only precedes a retry, so giving up is not delayed.
            delay(RETRY_DELAY_MS)
        }
        shouldRetry
    }

    companion object {
        private const val MAX_RETRIES = 3L
        private const val RETRY_DELAY_MS = 1000L
    }
}
