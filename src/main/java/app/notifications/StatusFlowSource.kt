/*
 * Uses the stored consent status to decide whether to sync push keys. Only GRANTED yields
 * PermissionStore's key flow; every other status yields an empty flow.
 */
package app.notifications

import android.content.Context
import app.consent4.ConsentStore
import app.notificationstate.ConsentStatus
import app.preferences.PreferenceStore
import app.settings8.PreferenceStoreImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

internal class StatusFlowSource(
    private val permissionStatus: NotificationRepository,
    private val source: PermissionStore,
) {
    /**
     * Both default ConsentStore instances wrap the single preferenceStore passed in.
     */
    constructor(
        context: Context,
        preferenceStore: PreferenceStore = PreferenceStoreImpl(context),
        source: PermissionStore = PermissionStore(ConsentStore(preferenceStore)),
        permissionStatus: NotificationRepository = NotificationRepository(ConsentStore(preferenceStore)),
    ) : this(permissionStatus, source)

    /**
     * The status is read once per call, so a later change needs a new observe call.
     */
    fun observe(): Flow<Unit> =
        when (permissionStatus.getNotificationStatus()) {
            ConsentStatus.GRANTED -> source.observeAll()
            ConsentStatus.NOT_DETERMINED, ConsentStatus.DENIED -> emptyFlow()
        }
}
