/*
 * Watches HTTP responses for a 401 whose content type matches a configured string, decodes the
 * body as problem details and maps it to an account event. loadInContext hands each response to
 * handleResponse, which delegates decoding to parseVerdict. Only a BLOCKED event reaches the
 * session listener. A marker header on the request only silences parse-error logging.
 */
package app.moderation

import android.os.Handler
import android.os.Looper
import api.client.core.JsonProvider
import app.errors2.ErrorMapper
import app.logging.AppLog
import app.model10.ProblemDetails
import app.routing.Route
import app.strings.HttpRequest
import app.strings.HttpResponse
import app.strings.RawBytes
import app.strings.StringLookup
import model3.AccountEvent
import session2.SessionListener

class ModerationInterceptor(private val presenter: SessionListener) : Route(StringLookup.get(6197)) {

    override suspend fun loadInContext(request: HttpRequest, response: HttpResponse) {
        handleResponse(request, response)
    }

    /**
     * The request pass does nothing, so this route acts only on responses.
     */
    override suspend fun load(request: HttpRequest) {}


    // A 401 problem body whose verdict is BLOCKED is passed to the listener on the main thread.
    private fun handleResponse(request: HttpRequest, response: HttpResponse) {
        val silent = request.getHeader(StringLookup.get(6198)) != null

        if (response.status == 401 && response.contentType?.type == StringLookup.get(6199)) {
            // A body that is not RawBytes ends handling quietly.
            val raw = (response.body as? RawBytes)?.bytes ?: return
            val event = parseVerdict(raw, !silent, request.uri.toString())

            if (event != null && event.error == AccountEvent.ErrorEvent.BLOCKED) {
                // Posting to the main looper means the listener runs on the UI thread, whatever
                // thread the interceptor runs on.
                Handler(Looper.getMainLooper()).post {
                    presenter.onAccountEvent(event)
                }
            }
        }
    }

    /**
     * Returns null on any decode or mapping exception, with source appended to the log message.
     */
    fun parseVerdict(bytes: ByteArray, logErrors: Boolean, source: String): AccountEvent? {
        return try {
            val body = JsonProvider.json().decodeFromString(ProblemDetails.serializer(), bytes.decodeToString())
            ErrorMapper.fromErrorResponse(body)
        } catch (e: Exception) {
            if (logErrors) AppLog.logger.error(e, StringLookup.get(6204) + source)
            null
        }
    }

}
