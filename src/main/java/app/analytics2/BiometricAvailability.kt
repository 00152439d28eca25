package app.analytics2

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED
import androidx.biometric.BiometricManager.BIOMETRIC_STATUS_UNKNOWN
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import app.mode.AvailabilityStatus

/**
 * Class to handle checking the status of biometric authentication hardware and configuration
 *
 * @param context Android context needed to access system biometric services
 */
class BiometricAvailability(
    context: Context,
    private val manager: BiometricManager = BiometricManager.from(context),
) {

    /**
     * Gets the current biometric authentication availability status
     *
     * @return [AvailabilityStatus] representing the current state of biometric auth on the device
     */
    fun getStatus() = when (manager.canAuthenticate(BIOMETRIC_STRONG)) {
        // Only strong biometrics are queried, so SUCCESS means a strong biometric can authenticate
        // now.
        BIOMETRIC_SUCCESS -> AvailabilityStatus.SUCCESS
        BIOMETRIC_ERROR_NONE_ENROLLED -> AvailabilityStatus.NONE_ENROLLED
        BIOMETRIC_ERROR_NO_HARDWARE -> AvailabilityStatus.NO_HARDWARE
        BIOMETRIC_ERROR_HW_UNAVAILABLE -> AvailabilityStatus.HARDWARE_UNAVAILABLE
        BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> AvailabilityStatus.SECURITY_UPDATE_REQUIRED
        BIOMETRIC_ERROR_UNSUPPORTED -> AvailabilityStatus.UNSUPPORTED
        // Any result code not matched here also maps to UNSUPPORTED. BiometricStatusChecker resets
        // stored items and the key pair for UNSUPPORTED as well as STATUS_UNKNOWN.
        BIOMETRIC_STATUS_UNKNOWN -> AvailabilityStatus.STATUS_UNKNOWN
        else -> AvailabilityStatus.UNSUPPORTED
    }
}
