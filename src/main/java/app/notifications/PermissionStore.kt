/*
 * Sends push keys from SettingsSource to the server through ApiRequestFlows. It caches the last
 * sent key in ConfigSource so that the same key is not sent twice. observeAll handles each emitted
 * key in order, one request at a time.
 */
package app.notifications

import android.content.Context
import app.api2.ApiRequestFlows
import app.consent4.ConsentStore
import app.model10.PushTokenRequest
import app.notificationstate.ConfigSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map

class PermissionStore(
    private val store: ConfigSource,
    private val source: SettingsSource = SettingsSource(),
    private val settings: ApiRequestFlows = ApiRequestFlows(),
) {
    constructor(
        context: Context,
        store: ConfigSource = ConsentStore(context),
        source: SettingsSource = SettingsSource(),
        settings: ApiRequestFlows = ApiRequestFlows(),
    ) : this(store, source, settings)

    /**
     * flatMapConcat waits for each key's request to finish before it handles the next key. A null
     * key throws.
     */
    fun observeAll() = source.observeSettings().flatMapConcat { key -> observeKey(key!!) }

    // Sends the key only when it differs from the stored one, then stores it.
    fun observeKey(key: String): Flow<Unit> =
        if (key == store.savedToken()) {
            emptyFlow()
        } else {
            settings.updateData(PushTokenRequest(key))
                .map { store.saveToken(key) }
        }
}
