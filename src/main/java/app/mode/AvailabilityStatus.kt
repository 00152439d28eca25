package app.mode

/**
 * Whether biometric authentication can be used on this device, and why not.
 */
enum class AvailabilityStatus {
    SUCCESS,
    NONE_ENROLLED,
    NO_HARDWARE,
    HARDWARE_UNAVAILABLE,
    SECURITY_UPDATE_REQUIRED,
    UNSUPPORTED,
    STATUS_UNKNOWN,
}
