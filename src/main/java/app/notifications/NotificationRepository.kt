package app.notifications

import android.content.Context
import app.consent4.ConsentStore
import app.consent.ConsentStatus
import app.settings8.PreferenceStoreImpl

class NotificationRepository(
    private val store: ConsentStore
) {
    constructor(context: Context) : this(ConsentStore(PreferenceStoreImpl(context)))

    /**
     * Each call asks the store; this class keeps no copy.
     */
    fun getNotificationStatus(): ConsentStatus = store.getConsent()

    /** The stored status, read as the type [T] the caller names; the same as [getNotificationStatus]. */
    fun <T> flowFor(): ConsentStatus = getNotificationStatus()
}
