package app.certificates

import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate
import java.util.Locale

/** Tells whether a certificate is issued for a host, by its subject alternative names. */
object CertificateMatcher {
    private const val DNS_NAME = 2
    private const val IP_ADDRESS = 7

    /**
     * True when one of the certificate's DNS names matches [hostname] (a leading `*.` stands for
     * exactly one label) or one of its IP addresses equals it. A certificate without alternative
     * names matches no host.
     */
    fun matchesHost(certificate: X509Certificate, hostname: String): Boolean {
        val names = try {
            certificate.subjectAlternativeNames
        } catch (e: CertificateParsingException) {
            null
        } ?: return false
        val host = hostname.lowercase(Locale.US)
        return names.any { entry ->
            val value = entry.getOrNull(1) as? String ?: return@any false
            when (entry.getOrNull(0)) {
                DNS_NAME -> matchesPattern(host, value.lowercase(Locale.US))
                IP_ADDRESS -> value.equals(hostname, ignoreCase = true)
                else -> false
            }
        }
    }

    private fun matchesPattern(host: String, pattern: String): Boolean {
        if (!pattern.startsWith("*.")) return host == pattern
        val suffix = pattern.substring(1)
        if (!host.endsWith(suffix)) return false
        val label = host.substring(0, host.length - suffix.length)
        return label.isNotEmpty() && '.' !in label
    }
}
