/*
 * Bridges an OkHttp callback into a producer channel. A successful response is parsed by the
 * transport and sent into the channel before the channel is closed. Any failure closes the channel
 * with an error instead.
 */
package app.strings

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.runBlocking
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ResponseCallback(
    private val owner: HttpTransport,
    private val request: HttpRequest,
    private val scope: ProducerScope<HttpResponse>
) : Callback {

    override fun onResponse(call: Call, response: Response) {
        try {
            val httpResponse = owner.readResponse(
                request.uri,
                response,
                request.isRetryable()
            )
            // Hands the parsed response to the channel before closing it.
            runBlocking { ChannelSender(owner, request, httpResponse, scope).run() }
            // A plain close ends collection normally once the single response has been delivered.
            scope.close()
        } catch (error: Exception) {
            // IOExceptions are converted to the transport's HTTP exception, while other errors
            // pass through unchanged, so collectors see them thrown.
            scope.close(
                if (error is IOException) {
                    owner.toHttpException(error)
                } else {
                    error
                }
            )
        }
    }

    override fun onFailure(call: Call, error: IOException) {
        // Network failures use the same conversion as read errors in onResponse.
        scope.close(owner.toHttpException(error))
    }
}
