package app.notifications

import app.domain.ConfigSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class StatusRepository(
    private val statusSource: ConfigSource,
    private val channelStore: ChannelStore = ChannelStore(),
    private val permissions: BookingSettings = BookingSettings(),
) {

    /**
     * Without force and with no current config, emits Unit at once and skips all refreshing.
     */
    fun observeStatus(force: Boolean = false): Flow<Unit> {
        if (!force && statusSource.currentConfig() == null) {
            return kotlinx.coroutines.flow.flowOf(Unit)
        }

        val refreshFlow = flow {
            // Set by the first catch so the second catch can tell whether refreshing failed.
            var refreshError: Throwable? = null
            // firstOrNull waits for one value or for completion before the permissions load
            // starts.
            channelStore.refresh()
                .catch { error -> refreshError = error }
                .firstOrNull()
            // The second step's failure is only rethrown when the first step failed as well
            permissions.load(false)
                .catch { error ->
                    if (refreshError != null) {
                        throw error
                    }
                }
                .firstOrNull()
            // Reached unless both steps failed; in that case the second error propagates, and
            // reload and publish never run.
            emit(Unit)
        }

        return refreshFlow.map {
            // Runs for the one emitted Unit, reloading before publishing.
            statusSource.reload()
            statusSource.publish()
        }
    }

    /** Writes the push setting to the server. */
    fun setPushEnabled(enabled: Boolean) = permissions.load(enabled)
}
