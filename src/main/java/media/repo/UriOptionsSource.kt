/*
 * Sends an account holder for a UUID to the client and exposes the client's RedirectConfig replies
 * as a flow of their redirect URIs. flowFor builds the holder and makes the call, while the
 * private flow and collector pair rewrites each reply only while the result is being collected.
 */
package media.repo

import app.api2.ResourceApi
import conversion.AmountMapper
import app.finance.BankAccount
import app.flow13.ConfigurableUuidFlowProvider
import app.model10.AccountHolder
import app.model10.RedirectConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.net.URI
import java.util.UUID

class UriOptionsSource(
    private val client: ResourceApi = ResourceApi(),
) : ConfigurableUuidFlowProvider {

    override fun flowFor(uuid: UUID, bankAccount: BankAccount?): Flow<URI> {
        // A null bankAccount skips AmountMapper, and the holder is then built with null instead of
        // a converted account.
        val holder = AccountHolder(bankAccount?.let { AmountMapper.toAccount(it) })
        val generatedFlow: Flow<RedirectConfig> = client.putAccount(uuid.toString(), holder)
        return UriOptionsMappingFlow(generatedFlow)
    }

    private class UriOptionsMappingFlow(
        private val flow: Flow<RedirectConfig>,
    ) : Flow<URI> {
        override suspend fun collect(collector: FlowCollector<URI>) {
            flow.collect(UriOptionsMappingCollector(collector))
        }
    }

    private class UriOptionsMappingCollector(
        private val collector: FlowCollector<URI>,
    ) : FlowCollector<RedirectConfig> {
        override suspend fun emit(value: RedirectConfig) {
            collector.emit(value.redirectUri) // mapping happens here
        }
    }
}
