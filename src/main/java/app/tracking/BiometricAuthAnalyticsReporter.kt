package app.tracking

/** Reports to analytics when PIN or biometric authentication starts. */
interface BiometricAuthAnalyticsReporter {

    /** PIN entry has started. */
    fun onPinAuthStart()

    /** The biometric prompt has started. */
    fun onBiometricAuthStart()
}
