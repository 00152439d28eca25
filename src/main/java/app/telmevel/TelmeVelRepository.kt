/*
 * Builds an HTTP request from an EventRecord, sends it through the transport provider and turns
 * the response into a Flow of SigningState values. The record's source is resolved against the
 * banking service base URI, its status is used as the method, and its description becomes the body
 * when that method allows one. When collection starts, the source URI is stored in the page cache
 * under the record's reference. A 2xx response yields CompletedState; other failures become
 * ErrorState or are rethrown as ClientException, and a user abort triggers a follow-up post.
 */
package app.telmevel

import api.client.core.ClientErrorResponse
import app.api.RequestFlows
import app.events4.EventRecord
import app.endpoint.PageCache
import app.flow.resolveAgainst
import app.model10.ProblemDetails
import app.net.mapping.toTargetType
import app.strings.EmptyState
import app.strings.HttpRequest
import app.strings.RawBytes
import app.strings.RequestBody
import app.strings.StringLookup
import app.strings.permitsRequestBody
import app.transport.ApiScope
import app.transport.TransportProvider
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.mobile.bankingservice.securetransport.telmevel.TelmeVelException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import java.net.URI

class TelmeVelRepository(
    private val client: RequestFlows = RequestFlows(),
    private val serviceConfig: TransportProvider = TransportProvider.currentProvider,
    private val signingService: PageCache = PageCache.instance,
) {
    fun signRequest(record: EventRecord): Flow<SigningState> {
        val uri = URI(record.source)
        val requestUri = uri resolveAgainst serviceConfig.resolveUri(ApiScope.BANKING_SERVICE_API)
        val method = record.status
        val headers = mutableMapOf(
            StringLookup.decode(56263) to record.name,
            StringLookup.decode(56264) to StringLookup.decode(56265),
        )
        // Methods that permit no body send EmptyState, so the description is dropped for them.
        val body: RequestBody = if (method.permitsRequestBody()) RawBytes(record.description.encodeToByteArray()) else EmptyState
        val request = HttpRequest(requestUri, method, headers, body)

        // The flow is cold: the request is sent and the page is cached only once a collector
        // starts.
        return serviceConfig.send(request)
            .onStart {
                signingService.putPage(record.reference, uri)
            }
            .transform<_, SigningState> { response ->
                val status = response.status
                // Statuses 200 through 299 inclusive count as success; any other status becomes a
                // ClientException.
                if (status !in 200..299) {
                    val raw = (response.body as? RawBytes)?.bytes
                    // Without a RawBytes body, parsed and detail stay null, and the exception
                    // still carries the status.
                    val parsed = raw?.let { ChannelStore.parse(it) }
                    val detail = (parsed as? ProblemDetails)?.message
                    throw ClientException(response = ClientErrorResponse(detail, parsed, status))
                }
                emit(SigningState.CompletedState)
            }
            .catch { error ->
                if (error !is TelmeVelException.UserAbort) {
                    // A ClientException thrown by the transform step also arrives here and is
                    // rethrown, so the collector sees it instead of an ErrorState.
                    if (error is ClientException) throw error
                    emit(SigningState.ErrorState(error))
                    return@catch
                }
                // A user abort is reported to the server; its progress is emitted as loading states.
                client.postAsFlow(record.kind.toTargetType())
                    .catch { emit(SigningState.LoadingState(true)) }
                    .onEach { emit(SigningState.LoadingState(false)) }
                    .collect()
            }
    }

    /** The same as [signRequest], under the name the account overview calls. */
    fun observeSigning(record: EventRecord): Flow<SigningState> = signRequest(record)
}
