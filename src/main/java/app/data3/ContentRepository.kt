package app.data3

import app.api2.RemoteClient
import app.config3.AccountInfo
import app.consent.CacheRecord
import app.http2.LookupService
import app.http2.ServiceLocator
import app.mapper3.ResultMapper
import app.model10.KeyExchangeRequest
import biometric.signing.KeyManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ContentRepository(
    private val client: RemoteClient = RemoteClient(),
    private val clientFactory: () -> LookupService = { ServiceLocator.instance.service }
) {

    /**
     * Creates a key pair for the account, looks up its key through the service
     * and streams the records returned for the result.
     */
    fun observe(accountInfo: AccountInfo, label: String): Flow<CacheRecord> {
        // Runs anew per collection, resolving the service and creating a fresh key pair each time.
        return flow {
            val service = clientFactory()
            val keyPair = KeyManager.instance.createKeyPair(accountInfo)
            // The lookup uses the second key of the new pair, so creation must come first.
            val bundle = service.fetch(keyPair.second.encodedBase64)
            emit(bundle)
        }
            .flatMapConcat { bundle ->
                client.tagsStream(
                    KeyExchangeRequest(
                        label,
                        bundle,
                        KeyExchangeRequest.Algorithm.DefaultAlgorithm
                    )
                )
            }
            .map { ResultMapper.toModel(it) }
    }
}
