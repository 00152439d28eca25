/*
 * Turns two server-signalled blocking conditions in HTTP responses into an AppBlockingException
 * for a BlockingListener. loadInContext looks for a 502 carrying maintenance JSON, then a 400
 * carrying problem-details JSON; other bodies, content types or undecodable JSON pass through
 * untouched. On a match postBlockingError queues the listener callback on the main thread and then
 * throws HTTPException.Blocking, so the request is aborted before the listener hears about it.
 */
package app.blocking

import android.os.Handler
import android.os.Looper
import api.client.core.JsonProvider
import app.listener.BlockingListener
import app.model10.ItemGroups
import app.model10.ErrorCode
import app.model10.ProblemDetails
import app.logging.AppLog
import app.routing.Route
import app.strings.HttpRequest
import app.strings.HttpResponse
import app.strings.RawBytes
import app.strings.StringLookup
import com.obtavex.mobile.bankingservice.securetransport.appblockingerror.AppBlockingException
import com.obtavex.mobile.securetransport.http.HTTPException
import kotlinx.serialization.decodeFromString

/**
 * Custom response handler for blocking errors.
 */
class BlockingErrorHandler(
    private var listener: BlockingListener?,
) : Route(StringLookup.a(35045)) {
    /**
     * Requests pass through unchanged; only responses are inspected.
     */
    override suspend fun load(request: HttpRequest) {
    }

    override suspend fun loadInContext(
        request: HttpRequest,
        response: HttpResponse,
    ) {
        // The two checks need different statuses (502 and 400), so at most one can match, and a
        // match ends this call by throwing.
        handleServerMaintenance(response)
        handleClientOutdated(response)
    }

    private fun handleClientOutdated(response: HttpResponse) {
        if (response.status == 400) {
            val type = response.contentType?.type
            if (type == StringLookup.a(35046)) {
                val rawBytes = response.body as? RawBytes
                // A body that is missing or not RawBytes leaves the response alone.
                val body = rawBytes?.bytes ?: return
                val problemDetails =
                    try {
                        JsonProvider.json().decodeFromString<ProblemDetails>(body.decodeToString())
                    } catch (e: Exception) {
                        // Unlike the maintenance path, a decode failure here is dropped without
                        // logging.
                        return
                    }
                // Any other problem code leaves the response alone.
                if (problemDetails.code == ErrorCode.LabelE) {
                    val exception = AppBlockingException.ClientOutdated(problemDetails.url!!)
                    postBlockingError(exception)
                }
            }
        }
    }

    private fun handleServerMaintenance(response: HttpResponse) {
        if (response.status == 502) {
            val type = response.contentType?.type
            if (type == StringLookup.a(35047)) {
                val rawBytes = response.body as? RawBytes
                val body = rawBytes?.bytes ?: return
                val maintenance =
                    try {
                        JsonProvider.json().decodeFromString<ItemGroups>(body.decodeToString())
                    } catch (e: Exception) {
                        AppLog.rootTree.e(e)
                        return
                    }
                val exception =
                    AppBlockingException.ServerMaintenance(
                        maintenance,
                    )
                postBlockingError(exception)
            }
        }
    }

    private fun postBlockingError(exception: AppBlockingException) {
        // The listener is read only when the posted block runs, so a null listener means no
        // notification, but the throw below still happens.
        Handler(Looper.getMainLooper()).post { listener?.onBlockingError(exception) }
        throw HTTPException.Blocking
    }
}
