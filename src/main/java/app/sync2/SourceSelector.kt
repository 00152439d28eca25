package app.sync2

import android.content.Context
import app.config3.AccountInfo
import app.config3.SplitSecret
import app.network6.StatusRepository
import app.session6.SessionRepository
import auth.Outcome
import kotlinx.coroutines.flow.Flow

/**
 * Binds this device to the user with the code a login link carries.
 */
class SourceSelector(
    private val context: Context,
    private val deviceInfo: AccountInfo,
    private val sessionRepository: SessionRepository,
    private val repository: StatusRepository = StatusRepository(),
) {
    /**
     * The pairing of this device with the code in [credentials], or null when the link carries a
     * failure and there is nothing to pair.
     */
    @Suppress("UNUSED_PARAMETER")
    fun select(
        credentials: Outcome,
        isDigitalIdentityRegistration: Boolean,
        pinCode: SplitSecret,
    ): Flow<*>? {
        val code = when (credentials) {
            is Outcome.Success -> credentials.value
            is Outcome.Pending -> credentials.value
            is Outcome.Failure -> return null
        }
        return repository.fetchWithCache(deviceInfo, code)
    }
}
