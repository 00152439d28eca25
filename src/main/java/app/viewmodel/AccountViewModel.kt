/*
 * Holds account screen logic: it turns a pushed message content into a stream of push events,
 * decrypting a digest when the content carries encrypted data. It also runs push-setting sync and
 * logout in the view model's scope. updateUser feeds the user stream, and the other two methods
 * report that they have finished through callbacks.
 */
package app.viewmodel

import app.base.BaseViewModel
import app.push.RemoteMessage
import app.result.Result2
import androidx.lifecycle.viewModelScope
import app.domain2.FeatureRegistry
import app.domain2.ProductFeature
import app.flow5.catchAndStart
import app.logging.AppLog
import app.network5.ApiRepository
import app.notifications.EncryptedValueSource
import app.notifications.StatusRepository
import app.pinning.Tracker
import app.strings.SessionManager
import app.sync2.SyncCoordinator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class AccountViewModel(
    private val authRepository: SyncCoordinator,
    private val settingsStore: StatusRepository,
    private val purchases: ApiRepository = ApiRepository(),
    private val analytics: Tracker = Tracker(),
    private val userRepository: EncryptedValueSource = EncryptedValueSource()
) : BaseViewModel() {
    /**
     * Starts as null, so user emits nothing until updateUser sets a content; an equal value
     * assigned again is not re-emitted.
     */
    private val userState = MutableStateFlow<RemoteMessage.Content?>(null)
    /**
     * flatMapConcat finishes each content's inner flow before starting the next one. Content
     * without encrypted data yields one event with a null digest. Otherwise, each decrypted string
     * becomes an event carrying the same text.
     */
    val user: Flow<Result2> = userState.flatMapConcat { content ->
        val encrypted = content?.encrypted
        when {
            content == null -> emptyFlow()
            encrypted == null -> flowOf(
                RemoteMessage.PushEvent(
                    data = content.text,
                    digest = null
                )
            )

            else -> userRepository.decryptValues(
                encrypted.cipherText,
                encrypted.key,
                encrypted.iv
            ).map { digest: String ->
                RemoteMessage.PushEvent(
                    data = content.text,
                    digest = digest
                )
            }
        }
    }.catchAndStart()

    fun syncPushSettings(
        enabled: Boolean,
        onDone: () -> Unit,
    ) {
        viewModelScope.launch {
            if (FeatureRegistry.evaluate(ProductFeature.PUSH_NOTIFICATIONS)) {
                // The catch comes before onCompletion, so a failure is logged and sync and onDone
                // still run; in both branches, sync runs before onDone.
                settingsStore.setPushEnabled(
                    enabled
                ).catch { AppLog.logger.report(it) }.onCompletion {
                    authRepository.sync()
                    onDone()
                }.collect()
            } else {
                authRepository.sync()
                onDone()
            }
        }
    }

    fun logout(onLoggedOut: () -> Unit) {
        viewModelScope.launch {
            if (SessionManager.instance.hasActiveUserSession()) {
                // firstOrNull waits for at most one emission, and a thrown error closes the
                // session. Analytics clearing and the callback run in every case.
                purchases.observeErrors()
                    .catch { SessionManager.instance.closeUserSession() }
                    .firstOrNull()
            }
            analytics.clear()
            onLoggedOut()
        }
    }

    fun updateUser(content: RemoteMessage.Content?) {
        userState.value = content
    }
}
