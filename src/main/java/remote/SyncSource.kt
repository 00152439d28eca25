package remote

import app.api2.AccountApi
import app.config3.AccountInfo
import app.model10.KeyExchangeRequest2
import biometric.signing.KeyManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

/**
 * Sends a binding's access code with the public key of a new key pair, the second key exchange
 * of [AccountApi] (its answer carries no body).
 */
class SyncSource(private val api: AccountApi = AccountApi()) {

    /** Runs anew per collection, making a fresh key pair each time; emits Unit per answer. */
    fun sync(account: AccountInfo, accessCode: String): Flow<Unit> =
        flow { emit(KeyManager.instance.createKeyPair(account)) }
            .flatMapConcat { keys -> api.streamStatements(KeyExchangeRequest2(accesscode = accessCode, clientPublicKey = keys.first.encodedBase64)) }
}
