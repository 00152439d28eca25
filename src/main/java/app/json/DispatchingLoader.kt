package app.json

import app.auth.network.Errors
import app.http2.LookupService
import app.session4.SessionRepository
import app.strings.AscendingSortOrder
import app.strings.CryptoUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * LookupService that encrypts the given text with the current session's key,
 * running on the context supplied by [contextProvider].
 */
class DispatchingLoader(
    private val contextProvider: () -> CoroutineContext = { Dispatchers.IO },
) : LookupService {

    override suspend fun load(text: String): String =
        withContext(contextProvider()) {
            // A missing session fails the call before any encryption happens. The context comes
            // from the provider on every call, so it can differ between calls.
            val session = SessionRepository.loadSession() ?: throw Errors.sessionUnavailable()
            CryptoUtil.encryptString(text, session.key, cf = AscendingSortOrder)
        }
}
