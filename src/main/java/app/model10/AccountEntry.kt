/*
 * Serializable record pairing a domain with its expiration date and public key hashes.
 */
package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class AccountEntry(val domain: String, @Contextual val expirationDate: LocalDate, val publicKeyHashes: List<String>)
