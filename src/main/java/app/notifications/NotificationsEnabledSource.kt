/*
 * Exposes whether notifications are enabled for the app as a cold flow that emits one value.
 */
package app.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class NotificationsEnabledSource(
    context: Context,
    private val manager: NotificationManagerCompat = NotificationManagerCompat.from(context)
) {
    /**
     * The value is read when the flow is collected, so each new collection checks again.
     */
    fun observeEnabled(): Flow<Boolean> = flow {
        emit(manager.areNotificationsEnabled())
    }
}
