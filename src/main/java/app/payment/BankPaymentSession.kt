package app.payment

import app.account5.Reference
import app.account5.Response
import app.network5.ApiRepository
import app.result.Result2
import app.store.ContentSource
import app.store.ScopedUriSource
import app.store.UriFlowSource
import java.net.URI
import java.util.UUID

class BankPaymentSession(
    host: SessionViewModel.Host,
    sessionId: UUID,
    contentSource: ContentSource = ContentSource(),
    scopedUriSource: ScopedUriSource = ScopedUriSource(),
    uriFlowSource: UriFlowSource = UriFlowSource(),
    apiRepository: ApiRepository = ApiRepository()
) : SessionViewModel(host, sessionId, contentSource, scopedUriSource, uriFlowSource, apiRepository) {

    /**
     * Prefers the selection, then the secondary reference, then the first detail; null if all are absent.
     */
    override fun mergeItem(result: Result2?, selection: Reference?): Reference? {
        // Throws if the overview is a non-null response of another type.
        val overview = result?.overview() as Response.ActionResponse?
        // The current selection takes precedence over the record's secondary reference
        return selection
            ?: overview?.record?.secondary
            ?: overview?.details?.firstOrNull()
    }

    override fun open(uri: URI, response: Response?) {
        // Throws if response is null or not an ActionResponse; the account itself may be null.
        host.openUri(uri, (response as Response.ActionResponse).record?.account)
    }
}
