/*
 * Decides whether a notification permission request may be made by combining the consent status
 * from NotificationRepository with a Decision and the Footer's prompt state. Decision's three
 * cases fix the granted and rationale flags that canRequest tests.
 */
package app.notifications

import app.notificationstate.ConsentStatus
import app.notificationstate.Footer

class PermissionChecker2(
    private val status: NotificationRepository,
) {
    // A request is always possible while undecided; otherwise it depends on the decision and prior prompts.
    fun canRequest(decision: Decision, footer: Footer) =
        isNotDetermined() ||
            (!footer.isBlocked() &&
                ((decision.granted && footer.wasShown() && !footer.isDismissed()) ||
                    (decision.shouldShowRationale && !footer.wasShown())))

    private fun isNotDetermined() =
        when (status.getNotificationStatus()) {
            ConsentStatus.DENIED, ConsentStatus.GRANTED -> false
            ConsentStatus.NOT_DETERMINED -> true
        }

    sealed class Decision(
        val granted: Boolean,
        val shouldShowRationale: Boolean,
    ) {
        data object Allowed : Decision(true, true)
        /**
         * Denied still has granted set to true. It therefore passes canRequest's first branch when
         * the footer was shown, not dismissed and not blocked.
         */
        data object Denied : Decision(true, false)
        data object Unrequested : Decision(false, true)
    }
}
