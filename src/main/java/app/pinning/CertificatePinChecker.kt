package app.pinning

import android.net.http.SslCertificate
import android.os.Build
import app.digest.Hashing
import app.flows.CachedFlowHolder
import app.strings.StringLookup
import encoding.Base64Encoder
import encoding.BytesEncoder
import java.net.URI
import java.security.PublicKey
import java.security.cert.X509Certificate
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest

/**
 * A checker that verifies a server certificate using pinned public key hashes.
 *
 * This class provides a validation flow that compares the hash of a server's
 * public key against the pin records held by the pin store.
 *
 * @param encoder The byte encoder used to encode raw byte values (e.g., digests)
 *   into string form.
 * @param pinStore Holder of cached pin records for host and key validation.
 * @param dateProvider Provides the current date, allowing time-based pin verification.
 */
class CertificatePinChecker(
    private val encoder: BytesEncoder = Base64Encoder(0),
    private val pinStore: CachedFlowHolder = CachedFlowHolder.instance,
    private val dateProvider: () -> LocalDate = { LocalDate.now() }
) {

    /**
     * Extracts an X.509 certificate from an `SslCertificate`.
     *
     * On Android Q (API 29) and above, uses the public `getX509Certificate()` API.
     * On older versions, tries private fields or methods via reflection.
     */
    private fun extractX509(certificate: SslCertificate): X509Certificate? {
        var instance: X509Certificate? = null
        // API 29 and up expose the certificate publicly. Older releases need reflection on private
        // members.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            instance = certificate.x509Certificate
        } else {
            // read the certificate from a private field by reflection
            try {
                val field =
                    certificate.javaClass.getDeclaredField(StringLookup(29248))
                // Private members cannot be read without making them accessible first.
                field.isAccessible = true
                // The cast is to a nullable type, so a null field yields null instead of failing.
                instance = field.get(certificate) as X509Certificate?
            } catch (_: NoSuchFieldException) {
                // fall back to a private method
                try {
                    val method =
                        certificate.javaClass.getDeclaredMethod(StringLookup(29249))
                    method.isAccessible = true
                    instance = method.invoke(certificate) as X509Certificate?
                } catch (_: NoSuchMethodException) {
                    // With neither field nor method available, null is returned, and pinFlow then
                    // emits false.
                    instance = null
                }
            }
        }
        return instance
    }

    /**
     * Computes the encoded hash of the given public key.
     *
     * @param key The [PublicKey] whose encoded form will be hashed.
     * @return The trimmed string representation of the digest.
     */
    private fun hashPublicKeyOf(key: PublicKey): String {
        // calculate the hash
        val digested = Hashing.digest(key.encoded)
        // encode the digest into a string
        val encoded = encoder.encode(digested)
        // Surrounding whitespace from the encoder is removed so that only the digest text is
        // compared.
        return encoded.trim()
    }

    /**
     * Creates a flow that emits true if the SSL certificate presented by a server is whitelisted.
     */
    fun pinFlow(uri: URI?, certificate: SslCertificate): Flow<Boolean> {
        val flow = pinStore.sharedFlow()
        // filterNotNull holds emission until the pin store has records. mapLatest recomputes on
        // every new set of records and drops work still running for an older one.
        val pinFlow = flow.filterNotNull().mapLatest {
            // get the name
            val host = uri?.host
            // A missing URI or host can never match a pin, so it yields false.
            val found = if (host != null) {
                // construct a source for public key.
                val keySource = extractX509(certificate)?.publicKey
                val encoded = keySource?.let { hashPublicKeyOf(it) }
                // Both an unreadable certificate and a missing public key lead here as null and
                // are refused.
                if (encoded != null) {
                    // The date is read on each emission, so pins are checked against the current
                    // day, not the day the flow was created.
                    it.isAllowed(host, encoded, dateProvider())
                } else {
                    false
                }
            }
            // something went wrong.
            else {
                false
            }
            found
        }
        return pinFlow
    }
}
