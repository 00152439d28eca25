/*
 * Builds a CacheRecord flow from the client's profile stream, which it requests with
 * AccountHolderDetails derived from an optional pair.
 */
package app.data3

import app.api2.RemoteClient
import app.consent.CacheRecord
import app.model10.AccountHolderDetails
import app.model4.StringPair
import kotlinx.coroutines.flow.Flow

class FilterRepository(private val service: RemoteClient = RemoteClient()) {
    /**
     * A null pair gives addSecondAccountHolder false with a null nickname and email, while a
     * non-null pair sets it true and passes first and second. The service call runs when this
     * method is called, but pages are only converted once the result is collected.
     */
    fun observeFilter(pair: StringPair?): Flow<CacheRecord> =
        FilterFlow(
            service.profileStream(
                AccountHolderDetails(
                    addSecondAccountHolder = pair != null,
                    nickname = pair?.first,
                    email = pair?.second,
                ),
            ),
        )
}
