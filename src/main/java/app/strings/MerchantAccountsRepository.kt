/*
 * Merges two flows, both keyed by the same account and ticket tokens, and passes their latest
 * values to an EligibleAccountsSelector; the nested exception's equality and hash depend only on
 * the merchant URI.
 */
package app.strings

import app.pagesource.ConvertedFlowSource
import app.pagesource.PagesFlow
import java.net.URI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class MerchantAccountsRepository(
    private val accountSource: ConvertedFlowSource = ConvertedFlowSource(),
    private val detailSource: PagesFlow = PagesFlow()
) {

    /**
     * Under combine, nothing is emitted until both sources have produced a value; after that, each
     * emission from either source triggers a new one.
     */
    fun combineAccounts(
        accountToken: String,
        ticketToken: String
    ): Flow<*> = combine(
        accountSource.observeConverted(accountToken, ticketToken),
        detailSource.observeMandates(accountToken, ticketToken),
        EligibleAccountsSelector()
    )

    class NoEligibleAccountsException(
        private val merchantUrl: URI
    ) : Exception(bk_2.a(32501)) {
        override fun hashCode(): Int = merchantUrl.hashCode()
        override fun toString(): String = bk_2.a(32502) + merchantUrl + bk_2.a(32503)
        override fun equals(other: Any?): Boolean =
            this === other || (other is NoEligibleAccountsException && other.merchantUrl == merchantUrl)
    }

}
