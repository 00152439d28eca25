/*
 * Holds the enrollment screen's state and builds a first state from one biometric status check.
 * The status items decide the mandatory flag and the login mode, and the status value supplies the
 * label and whether signing is offered.
 */
package auth.enrollment

import app.analytics2.BiometricStatusChecker
import app.dialogs2.StatusMessageProvider
import app.mode.AvailabilityStatus
import mode.containsAllStates
import mode.isLoggedInOnly
import mode.isNone

data class EnrollmentState(
    val status: BiometricStatusChecker.StatusResult,
    val mandatory: Boolean,
    val mode: LoginMode,
    val inProgress: Boolean,
    val label: String?,
    val canSign: Boolean,
    // set when the chosen setup differs from the one currently stored
    val canLogin: Boolean = false,
    val canSkip: Boolean = false,
) {
    enum class LoginMode {
        NOT_SET,
        LOGIN_AND_SIGNING,
        LOGIN,
    }

    /**
     * Branch order matters: items where containsAllStates holds give LOGIN_AND_SIGNING even if
     * isLoggedInOnly also holds. mandatory and inProgress always take opposite values, both read
     * from isNone.
     */
    constructor(
        status: BiometricStatusChecker.StatusResult,
        strings: StatusMessageProvider,
    ) : this(
        status = status,
        mandatory = !status.items.isNone,
        mode =
            when {
                status.items.containsAllStates() -> LoginMode.LOGIN_AND_SIGNING
                status.items.isLoggedInOnly -> LoginMode.LOGIN
                else -> LoginMode.NOT_SET
            },
        inProgress = status.items.isNone,
        label = strings.describeStatus(status.status),
        canSign = status.status == AvailabilityStatus.NONE_ENROLLED,
        canSkip = status.enabled,
    )
}
