/*
 * Produces a session config in three sequential steps: a key pair is created for the account, the
 * lookup service resolves the base64 encoding of the pair's first element, and that result is
 * posted with the client key as a pairing request. The response must be an AppToAppBindingClaim or
 * the cast throws.
 */
package app.network6

import app.api2.FlowApiClient2
import app.config3.AccountInfo
import app.http2.LookupService
import app.http2.ServiceLocator
import app.mapping16.ConfigMapper
import messages2.LabeledDuration
import app.model10.AppToAppBindingClaim
import app.model10.PairingRequest
import biometric.signing.KeyManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class StatusRepository(
    private val client: FlowApiClient2 = FlowApiClient2(),
    private val storageProvider: () -> LookupService = {
        ServiceLocator.instance.service
    }
) {

    fun fetchWithCache(
        account: AccountInfo,
        clientKey: String
    ): Flow<LabeledDuration> {
        return flow {
            // This runs inside the flow, so the service is resolved again on each collection, and
            // nothing happens until the flow is collected.
            val lookupService = storageProvider()
            val tokenResult = KeyManager.instance.createKeyPair(account)
            val lookupResult = lookupService.lookup(tokenResult.first.encodedBase64)
            // Only one value is emitted, so flatMapConcat sends one pairing request per
            // collection.
            emit(lookupResult)
        }.flatMapConcat { lookupResult ->
            client.postItem(
                PairingRequest(
                    clientPublicKey = clientKey,
                    appToAppBindingToken = lookupResult,
                    algorithm = PairingRequest.Algorithm.DefaultAlgorithm
                )
            )
        }.map { item ->
            ConfigMapper.toSessionConfig(item as AppToAppBindingClaim)
        }
    }
}
