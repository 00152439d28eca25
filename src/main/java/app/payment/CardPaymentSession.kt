/*
 * Picks the Reference for a funds result and opens URIs with no account, building on
 * SessionViewModel with summary, option and URI sources.
 */
package app.payment

import app.account5.Reference
import app.account5.Response
import app.network5.ApiRepository
import app.result.Result2
import media.repo.SummarySource
import media.repo.UriOptionsSource
import media.repo.UriSource
import java.net.URI
import java.util.UUID

class CardPaymentSession(
    host: SessionViewModel.Host,
    sessionId: UUID,
    summarySource: SummarySource = SummarySource(),
    optionsSource: UriOptionsSource = UriOptionsSource(),
    uriSource: UriSource = UriSource(),
    apiRepository: ApiRepository = ApiRepository()
) : SessionViewModel(host, sessionId, summarySource, optionsSource, uriSource, apiRepository) {

    /**
     * Unlike the record-based lookup, the caller's selection always wins; a null selection with
     * empty or missing items yields null.
     */
    override fun mergeItem(result: Result2?, selection: Reference?): Reference? {
        // The cast requires a FundsResponse or null, otherwise it throws.
        val overview = result?.overview() as Response.FundsResponse?
        return selection ?: overview?.items?.firstOrNull()
    }

    override fun open(uri: URI, response: Response?) {
        // The response is ignored, so no account is ever passed.
        host.openUri(uri, null)
    }
}
