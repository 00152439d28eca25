/*
 * Fetches the messaging settings once, off the main thread, and emits the awaited result.
 */
package app.notifications

import app.config.ChannelConfig
import app.coroutines.await
import app.logging.AppLog
import app.messaging.MessagingHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SettingsSource {
    /**
     * The fetch and the await run on Dispatchers.Default. A failure is logged, and then the flow
     * completes without emitting.
     */
    fun observeSettings() = flow {
        val server = MessagingHelper.getMessaging(ChannelConfig.instance).fetchAsync()
        emit(server.await())
    }
        .flowOn(Dispatchers.Default)
        .catch { exception ->
            AppLog.rootTree.e(exception)
        }
}
