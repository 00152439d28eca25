package biometric.signing

import com.obtavex.mobile.banking.bankingentities.biometric.BiometricException

/**
 * The error a biometric prompt reports: a [BiometricException], a cancellation included.
 */
typealias BiometricErrorInfo = BiometricException
