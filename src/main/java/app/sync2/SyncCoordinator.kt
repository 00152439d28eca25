package app.sync2

import android.content.Context
import app.logging.AppLog
import app.notifications.PermissionStore
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/**
 * Sends the device's current push token to the server when it differs from the one last sent.
 */
class SyncCoordinator internal constructor(private val store: PermissionStore) {

    constructor(context: Context) : this(PermissionStore(context))

    /**
     * Suspends until the token has been sent and stored; failures are logged.
     */
    suspend fun sync() {
        store.observeAll()
            .catch { AppLog.rootTree.e(it) }
            .collect()
    }
}
