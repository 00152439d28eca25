package app.model10

import kotlinx.serialization.Serializable

/**
 * The pinned certificates, one [AccountEntry] per domain.
 */
@Serializable
data class CertificateBundle(val certificates: List<AccountEntry>)
