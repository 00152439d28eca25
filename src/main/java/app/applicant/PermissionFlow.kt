/*
 * Maps a notification feed, requested by a fixed kind and value, into a list of selections. Each
 * feed yields at most two entries. The first is a Selected wrapping the feed's Notification
 * messages, present only if there are any. The second is None, added when this flow is enabled and
 * the notification status is still not determined.
 */
package app.applicant

import android.content.Context
import app.api2.StringEnum
import app.api2.StringEnumValue
import app.banner.Notification
import app.banner.NotificationFeed
import consent.ConsentStatus
import app.flows3.ByRequestFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.notifications.NotificationRepository
import app.model2.Selection

class PermissionFlow(
    private val checker: NotificationRepository,
    private val repository: ByRequestFlows,
    private val enabled: Boolean,
) {

    /**
     * Builds the notification repository from the context and creates a fresh request source.
     */
    constructor(
        context: Context,
        enabled: Boolean,
    ) : this(
        checker = NotificationRepository(context = context),
        repository = ByRequestFlows(),
        enabled = enabled,
    )

    /**
     * Cached for the life of this instance, so a later status change is never seen. Because &&
     * short-circuits, the status is read only on the first feed while enabled is true.
     */
    private val notDetermined by lazy {
        checker.getNotificationStatus() == ConsentStatus.NOT_DETERMINED
    }

    private fun isNotDetermined(): Boolean =
        notDetermined

    fun flow(): Flow<List<Selection>> {

        val flow = repository.observeRequest(
            kind = StringEnum.Plain,
            value = StringEnumValue.VariantF,
        )

        // A feed with two Notification messages, enabled and undecided, gives [Selected(those
        // two), None]. A feed with no Notification messages and enabled false gives an empty list.
        return flow.map { feed: NotificationFeed ->
            listOfNotNull(
                feed
                    .messages
                    .filterIsInstance<Notification>()
                    .takeIf { it.isNotEmpty() }
                    ?.let(Selection::Selected),
                // Only offered while enabled and the status is still undecided
                Selection.None.takeIf { enabled && isNotDetermined() }
            )
        }
    }
}
