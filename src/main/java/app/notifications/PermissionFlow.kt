/*
 * Turns a decided consent status into a flow that does server work, sends the enabled flag through
 * SettingsWriter and then records the status in ConsentStore. GRANTED either syncs stored keys
 * through PermissionStore or first switches messaging on. DENIED goes straight to the flag write.
 */
package app.notifications

import android.content.Context
import app.channel.ChannelConfig
import app.consent4.ConsentStore
import app.messaging.getMessaging
import app.notificationstate.ConsentStatus
import app.settings8.PreferenceStoreImpl
import app.strings.bk_2
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion

class PermissionFlow(
    private val dataStore: ConsentStore,
    private val source: PermissionStore,
    private val settingsWriter: SettingsWriter,
) {
    constructor(
        context: Context,
        dataStore: ConsentStore = ConsentStore(PreferenceStoreImpl(context)),
        source: PermissionStore = PermissionStore(dataStore),
        settingsWriter: SettingsWriter = SettingsWriter(),
    ) : this(dataStore, source, settingsWriter)

    /**
     * onCompletion stores the status whether the chain finishes normally, fails or is cancelled.
     */
    fun observeStatus(status: ConsentStatus) =
        when (status) {
            ConsentStatus.GRANTED -> observeGranted()
            ConsentStatus.DENIED -> flowOf(Unit)
            // Only decided statuses are accepted, so the caller must resolve consent before
            // calling.
            ConsentStatus.NOT_DETERMINED -> throw UnsupportedOperationException("${bk_2.a(34106)}$status")
        }
            .flatMapLatest { settingsWriter.saveFlag(status == ConsentStatus.GRANTED) }
            .onCompletion { dataStore.setConsent(status) }

    // Enables messaging first when it is off; otherwise observes the stored keys.
    private fun observeGranted() =
        if (getMessaging(ChannelConfig).isEnabled()) {
            source.observeAll()
        } else {
            flow {
                // This runs when the flow is collected, not when observeGranted is called.
                getMessaging(ChannelConfig).setEnabled(true)
                emit(Unit)
            }
        }
}
