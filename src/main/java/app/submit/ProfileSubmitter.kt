package app.submit

import app.api2.AccountApi
import app.config3.AccountInfo
import app.flow5.catchAndStart
import app.mapping15.RequestMapper
import app.model10.ClientRegistration
import app.result.Result2
import biometric.signing.KeyManager
import booking.ReservationInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

/**
 * Registers a filled-in profile: makes a key pair for the account and sends the profile with the
 * pair's public key.
 */
class ProfileSubmitter(private val api: AccountApi = AccountApi()) {

    /**
     * Runs anew per collection, making a fresh key pair each time. Starts with Success, then a
     * Loading2 per answer; a failure ends it.
     */
    fun submit(account: AccountInfo, profile: ReservationInfo): Flow<Result2> =
        flow {
            val keys = KeyManager.instance.createKeyPair(account)
            emit(RequestMapper.toRequest(profile, keys.first.encodedBase64, ClientRegistration.Algorithm.DefaultAlgorithm))
        }
            .flatMapConcat { api.streamCards(it) }
            .catchAndStart()
}
