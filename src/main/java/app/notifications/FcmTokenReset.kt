/*
 * Deletes the Firebase installation and waits for it, then runs two FirebaseMessaging calls in
 * turn, and emits Unit once each step has run; nothing happens until the flow is collected.
 */
package app.notifications

import app.coroutines.await
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.flow

class FcmTokenReset {

  fun reset() = flow {
    val installationDeletion = FirebaseInstallations.getInstance().delete()
    await(installationDeletion)

    val tokenDeletion = FirebaseMessaging.getInstance().m()
    await(tokenDeletion)

    FirebaseMessaging.getInstance().J(false)

    emit(Unit)
  }

  /** The same as [reset], under the name the status repository calls. */
  fun refresh() = reset()
}
