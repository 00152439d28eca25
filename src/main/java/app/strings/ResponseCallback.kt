package app.strings

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.runBlocking
import java.io.IOException

class ResponseCallback(
    private val owner: HttpTransport,
    private val request: HttpRequest,
    private val scope: ProducerScope<HttpResponse>
) : Rj.f_2 {

    override fun a(call: Rj.e, response: Rj.D) {
        try {
            val httpResponse = owner.readResponse(
                request.uri,
                response,
                request.isRetryable()
            )
            // Hands the parsed response to the channel before closing it.
            runBlocking { ChannelSender(owner, request, httpResponse, scope).run() }
            // A normal close ends the producer after its single response.
            scope.close()
        } catch (error: Exception) {
            // IO failures are converted by the transport; any other exception closes the channel
            // unchanged.
            scope.close(
                if (error is IOException) {
                    owner.toHttpException(error)
                } else {
                    error
                }
            )
        }
    }

    override fun b(call: Rj.e, error: IOException) {
        // A failure with no response closes the channel with the converted exception.
        scope.close(owner.toHttpException(error))
    }
}
