package remote

import app.api2.AccountApi
import app.config3.AccountInfo
import app.mapping15.ItemMapper
import app.model10.KeyExchangeRequest2
import biometric.signing.KeyManager
import booking.CustomerDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Binds the app to an access code: sends the code with the public key of a new key pair and
 * reads back the customer it belongs to.
 */
class ApiSource(private val api: AccountApi = AccountApi()) {

    /**
     * Runs anew per collection, making a fresh key pair each time. Each answer becomes a
     * [CustomerDetails] that keeps [accessCode].
     */
    fun fetchBinding(account: AccountInfo, accessCode: String): Flow<CustomerDetails> =
        flow { emit(KeyManager.instance.createKeyPair(account)) }
            .flatMapConcat { keys -> api.streamSessions(KeyExchangeRequest2(accesscode = accessCode, clientPublicKey = keys.first.encodedBase64)) }
            .map { info -> ItemMapper.toItem(info, accessCode) }
}
