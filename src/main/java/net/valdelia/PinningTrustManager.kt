/*
 * Validates server certificate chains with the platform check for the given hostname first, and
 * only when that fails with one particular message falls back to checking that each host-matching
 * certificate's public-key digest is allowed by pinVerifier for the current date. Any other
 * platform failure is rethrown, and client certificate checks always fail.
 */
package net.valdelia

import android.net.http.X509TrustManagerExtensions
import android.util.Base64
import app.certificates.CertificateMatcher
import app.records.RecordChecker
import app.strings.StringLookup
import java.security.MessageDigest
import java.security.PublicKey
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.time.LocalDate
import javax.net.ssl.X509TrustManager

class PinningTrustManager(
    private val hostname: String,
    private val extensions: X509TrustManagerExtensions,
    private val pinVerifier: RecordChecker,
    private val dateProvider: () -> LocalDate = { LocalDate.now() }
) : X509TrustManager {

    override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {
        throw CertificateException(StringLookup.lookup(14452))
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        try {
            extensions.checkServerTrusted(chain, authType, hostname)
        } catch (e: CertificateException) {
            // Only this specific platform failure falls back to the local pin check
            if (e.message == StringLookup.lookup(14455)) {
                checkPins(chain)
            } else {
                throw e
            }
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()

    private fun checkPins(chain: Array<X509Certificate>) {
        // Only certificates CertificateMatcher ties to the hostname are checked, so a chain with
        // none of them is rejected outright.
        val relevant = chain.filter { CertificateMatcher.matchesHost(it, hostname) }
        if (relevant.isEmpty()) {
            throw CertificateException(StringLookup.lookup(14447) + hostname)
        }

        // Every relevant certificate must pass, and one disallowed key rejects the whole chain.
        for (cert in relevant) {
            val encoded = encodePublicKey(cert.publicKey)
            if (!pinVerifier.isAllowed(hostname, encoded, dateProvider())) {
                throw CertificateException(StringLookup.lookup(14447) + hostname)
            }
        }
    }

    private fun encodePublicKey(key: PublicKey): String {
        val raw = key.encoded
        val hash = sha256(raw)
        // Flag 0 is Base64 DEFAULT, whose output ends with a newline, so trim leaves just the
        // encoded digest.
        return Base64.encodeToString(hash, 0).trim()
    }

    private fun sha256(data: ByteArray): ByteArray {
        return MessageDigest.getInstance(StringLookup.lookup(14450)).digest(data)
    }
}
