package app.analytics2

import android.content.Context
import app.mode.AvailabilityStatus
import app.mode.LoginState
import biometric.signing.KeyManager
import kotlinx.coroutines.coroutineScope

/**
 * Class to check biometric status and handle mode transitions
 *
 * @param context Android context needed for services
 */
class BiometricStatusChecker(
    context: Context,
    private val availability: BiometricAvailability = BiometricAvailability(context),
    private val itemSource: ItemLoader = ItemLoader(context),
    private val itemStore: ItemStore = ItemStore(context),
) {
    /**
     * Represents the result of a biometric status check operation
     *
     * @property status Current biometric availability status
     * @property items List of auth items
     * @property enabled Whether the stored items and key pair were reset during the check
     */
    data class StatusResult(
        val status: AvailabilityStatus,
        val items: List<AuthItem>,
        val enabled: Boolean,
    ) {
        /** The stored items and key pair were reset during the check, so the old key is gone. */
        val isKeyPermanentlyInvalidated: Boolean get() = enabled
    }

    /**
     * Checks current biometric status and handles any mode transitions as needed
     *
     * @param isDebug Whether debug mode is enabled
     * @return Result containing current status, items, and any enable/disable state changes
     */
    suspend fun checkAvailability(isDebug: Boolean): StatusResult = coroutineScope {
        val status = availability.getStatus()
        val items = itemSource.getItems()

        // Early return for empty items or when debug mode is off
        if (items.isEmpty() || !isDebug) {
            // With no items or debug off, nothing is cleared and enabled is false, whatever the
            // status.
            return@coroutineScope StatusResult(status, items, false)
        }

        // Check if the biometric setup should be reset
        val shouldReset =
            when (status) {
                // These statuses always reset. SUCCESS, HARDWARE_UNAVAILABLE and
                // SECURITY_UPDATE_REQUIRED keep the items unless the key pair is missing.
                AvailabilityStatus.UNSUPPORTED,
                AvailabilityStatus.NONE_ENROLLED,
                AvailabilityStatus.NO_HARDWARE,
                AvailabilityStatus.STATUS_UNKNOWN,
                -> true

                else -> !KeyManager.instance.hasKeyPair(true)
            }

        return@coroutineScope if (shouldReset) {
            // Reset by clearing items and key pair
            itemStore.saveItems(LoginState.noStates())
            // Items are saved empty before the key pair is removed. enabled is true only on this
            // reset path.
            KeyManager.instance.removeKeyPair(true)
            StatusResult(status, LoginState.noStates(), true)
        } else {
            // Keep current biometric settings
            StatusResult(status, items, false)
        }
    }
}
