package biometric.signing

/** Holds a pair of RSA keys. */
data class DualKeys(val first: RsaKeyHolder, val second: RsaKeyHolder)
