/*
 * Registers a key with the server by chaining lazy flows. When the type list is non-empty, it
 * reuses or creates a stored RSA key pair, looks up a string for its Base64 encoding and sends
 * that string with the mapped auth types. When the list is empty, it sends a null key and removes
 * the stored key pair on each response. Nothing runs until the flow returned by search is
 * collected.
 */
package app.analytics2

import app.api2.RequestFlows3
import app.config3.AccountInfo
import app.http2.LookupService
import app.http2.ServiceLocator
import app.mapping12.AuthTypeMapper
import app.mode.LoginState
import app.model10.KeyRegistrationRequest
import biometric.signing.KeyManager
import biometric.signing.RsaKeyHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

/**
 * serviceProvider is invoked at each lookup rather than once at construction.
 */
class SearchRepository(private val client: RequestFlows3 = RequestFlows3(), private val serviceProvider: () -> LookupService = { ServiceLocator.instance }) {

    // An empty list emits a single null, so fetchItems still sends a request, just without a key.
    private fun resolveEntries(accountInfo : AccountInfo, types : List<*>): Flow<String?> =
        if (types.isEmpty()) flowOf(null) else streamEntries(accountInfo).flatMapConcat { keyHolder -> flowOf(serviceProvider().lookup(keyHolder.encodedBase64)) }

    // Reuses the stored key pair when present, otherwise creates a new one
    private fun streamEntries(account : AccountInfo): Flow<RsaKeyHolder> =
        flow { emit(if (KeyManager.hasKeyPair(true).not()) KeyManager.createKeyPair(account, requiresAuth = true).first else KeyManager.loadKeyPairEntry(true)!!.first) }

    fun search(account : AccountInfo, types: List<*>) = resolveEntries(account, types).flatMapConcat { publicKey -> fetchItems(types, publicKey) }

    // Only LoginState elements reach the mapper, and other element types are dropped silently.
    private fun fetchItems(types : List<*>, publicKey : String? ) = client.streamThird(KeyRegistrationRequest(AuthTypeMapper.toAuthTypes(types.filterIsInstance<LoginState>()), publicKey)).onEach { if (types.isEmpty()) KeyManager.removeKeyPair(true)}

}
