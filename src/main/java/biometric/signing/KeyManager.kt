/*
 * Manages RSA-style key material in a platform `KeyStore`: it generates a key pair there, imports
 * certificates, parses encoded public keys, and reads, checks and deletes entries. Every alias is
 * built from `aliasPrefix`, so `initializeWithPrefix` must run before any other call that touches
 * an alias. All store access runs on `ioDispatcher`, which allows one task at a time, so store
 * calls from different coroutines run one after another. `hasAlias` guards each read and delete.
 * `strongBoxFlag` caches the result of `isStrongBoxKey` and is reset whenever the key pair is
 * created or removed.
 */
package biometric.signing

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyInfo
import android.security.keystore.KeyProperties
import android.util.Base64
import app.config3.AccountInfo
import app.logging.Logging
import app.strings.bk_2
import java.io.ByteArrayInputStream
import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.cert.CertificateFactory
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Calendar
import java.util.Date
import javax.security.auth.x500.X500Principal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Helper singleton wrapper around the Android `KeyStore`.
 */
object KeyManager {
    /** This object, as callers reach it. */
    val instance: KeyManager get() = this


    /**
     * Chooses which half `loadKeyOfType` reads: PUBLIC comes from the entry's certificate and
     * PRIVATE from the key entry itself.
     */
    enum class KeyKind { PUBLIC, PRIVATE }

    /**
     * Set only by `initializeWithPrefix`; reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var aliasPrefix: String
    /**
     * Null means "not yet computed": `isStrongBoxAvailable` fills it, and it also caches a false
     * result, so the check runs again only after it is cleared.
     */
    var strongBoxFlag: Boolean? = null

    /**
     * The store is created and loaded with a null parameter on first access, not when the object
     * is first used.
     */
    private val keyStore by lazy { initKeyStore() }
    /**
     * A parallelism of one makes this dispatcher run its blocks one at a time, so the store is
     * never touched by two coroutines at once.
     */
    private val ioDispatcher = Dispatchers.IO.limitedParallelism(1)

    private fun clearStrongBoxFlag() {
        strongBoxFlag = null
    }

    /**
     * The log call's result is discarded by `run`; the block's value, the loaded `KeyStore`, is
     * what gets returned.
     */
    private fun initKeyStore() = Logging.info(bk_2.a(871)).run {
        KeyStore.getInstance(bk_2.a(872)).also {
            it.load(null)
        }
    }

    fun initializeWithPrefix(prefix: String) {
        aliasPrefix = prefix
    }

    fun getPrefix(): String {
        return aliasPrefix
    }

    /**
     * Produces prefix, separator and alias, so a caller's alias "x" never collides with the bare
     * prefix used by the no-auth key pair in `keyPairAlias`.
     */
    private fun prefixAlias(alias: String): String {
        return "$aliasPrefix${bk_2.a(874)}$alias"
    }

    /**
     * The spec allows all four purposes at once, so the same pair can both sign and encrypt; the
     * certificate is self-describing, with serial one and the validity window from `startDate` to
     * `endDate`.
     */
    private fun buildKeySpec(alias: String, bitLength: Int, startDate: Date, endDate: Date, requiresAuth: Boolean, secureHardware: Boolean): AlgorithmParameterSpec {
        return KeyGenParameterSpec.Builder(
            alias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
        ).apply {
            setDigests(bk_2.a(875), bk_2.a(876))
            setSignaturePaddings(bk_2.a(877))
            setEncryptionPaddings(bk_2.a(878))
            setCertificateSubject(X500Principal("${bk_2.a(879)}$alias"))
            setCertificateSerialNumber(BigInteger.ONE)
            setCertificateNotBefore(startDate)
            setCertificateNotAfter(endDate)
            setKeySize(bitLength)
            // Before API 28 this setting does not exist, so `secureHardware` is silently ignored
            // on older devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                setIsStrongBoxBacked(secureHardware)
            }
            if (requiresAuth) {
                setUserAuthenticationRequired(true)
                // A timeout of zero together with strong biometrics means every single use of the
                // key needs a fresh biometric authentication; below API 30 only the plain
                // requirement flag applies.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    setUserAuthenticationParameters(0, KeyProperties.AUTH_BIOMETRIC_STRONG)
                }
            } else {
                setUserAuthenticationRequired(false)
            }
        }.build()
    }

    /**
     * Two fixed slots: requiresAuth=false uses the bare prefix, and true appends a suffix, so both
     * pairs can exist side by side.
     */
    private fun keyPairAlias(requiresAuth: Boolean): String {
        return if (requiresAuth) {
            "${aliasPrefix}${bk_2.a(882)}"
        } else {
            aliasPrefix
        }
    }

    /**
     * Expects DER-encoded X.509 SubjectPublicKeyInfo bytes; malformed bytes make `generatePublic`
     * throw `InvalidKeySpecException`, which propagates unwrapped.
     */
    fun parsePublicKey(publicKey: ByteArray): RsaKeyHolder {
        val spec = X509EncodedKeySpec(publicKey)
        val keyFactory = KeyFactory.getInstance(bk_2.a(884))
        val pubKey = keyFactory.generatePublic(spec)
        return RsaKeyHolder(pubKey)
    }

    /**
     * Android `Base64.decode` throws `IllegalArgumentException` for bad input before any key
     * parsing happens.
     */
    fun decodePublicKey(publicKey: String): RsaKeyHolder {
        return parsePublicKey(Base64.decode(publicKey, Base64.DEFAULT))
    }

    /**
     * Unlike the key pair methods, this uses `prefixAlias`, so it reaches only entries stored
     * through `importCertificate` or similar prefixed aliases.
     */
    suspend fun removeKey(alias: String) = coroutineScope {
        // Skip deletion if there is no key under the given alias
        val safeAlias = prefixAlias(alias)

        // A missing alias, or a failed lookup (which `hasAlias` reports as false), makes this a
        // silent no-op instead of an error.
        if (hasAlias(safeAlias)) {
            try {
                Logging.info("${bk_2.a(21727)}$safeAlias${bk_2.a(21725)}")
                withContext(ioDispatcher) {
                    keyStore.deleteEntry(safeAlias)
                }
            } catch (ex: Exception) {
                Logging.debug(ex, "${bk_2.a(21728)}$safeAlias${bk_2.a(21725)}")
                throw IllegalStateException("${bk_2.a(21728)}$safeAlias${bk_2.a(21725)}", ex)
            }
        }
    }

    /**
     * The default false removes the no-auth pair; pass true to remove the biometric-bound pair.
     */
    suspend fun removeKeyPair(requiresAuth: Boolean = false) = coroutineScope {
        val safeAlias = keyPairAlias(requiresAuth)

        // Skip deletion if there is no key pair under the given alias
        if (hasAlias(safeAlias)) {
            try {
                Logging.info("${bk_2.a(21978)}$safeAlias${bk_2.a(21979)}")
                withContext(ioDispatcher) {
                    // Clearing happens before the delete, so even if deletion fails the next
                    // `isStrongBoxAvailable` recomputes instead of trusting a stale value.
                    clearStrongBoxFlag()
                    keyStore.deleteEntry(safeAlias)
                }
            } catch (ex: Exception) {
                Logging.debug(ex, "${bk_2.a(21980)}$safeAlias${bk_2.a(21981)}")
                throw IllegalStateException("${bk_2.a(21980)}$safeAlias${bk_2.a(21981)}", ex)
            }
        }
    }

    /**
     * Parse and store failures alike are logged and rethrown as `IllegalStateException` with the
     * original exception as cause.
     */
    suspend fun importCertificate(certificate: ByteArray, alias: String): RsaKeyHolder = coroutineScope {
        val safeAlias = prefixAlias(alias)

        try {
            withContext(ioDispatcher) {
                val certFactory = CertificateFactory.getInstance(bk_2.a(34993))
                val cert = certFactory.generateCertificate(ByteArrayInputStream(certificate))

                Logging.info("${bk_2.a(34994)}$safeAlias${bk_2.a(34995)}")
                // Stored as a certificate-only entry, so `loadKeyOfType` can later return its
                // public key, but a PRIVATE lookup on this alias fails the cast.
                keyStore.setCertificateEntry(safeAlias, cert)

                return@withContext RsaKeyHolder(cert.publicKey)
            }
        } catch (ex: Exception) {
            Logging.debug(ex, "${bk_2.a(22035)}$safeAlias${bk_2.a(22036)}")
            throw IllegalStateException("${bk_2.a(22035)}$safeAlias${bk_2.a(22036)}", ex)
        }
    }

    /**
     * The first call loads the no-auth key pair to decide; later calls return the cached value
     * until a create or remove clears it.
     */
    suspend fun isStrongBoxAvailable(): Boolean = coroutineScope {
        strongBoxFlag ?: isStrongBoxKey().also {
            strongBoxFlag = it
        }
    }

    /**
     * Generation replaces any existing entry under the same slot alias; the returned pair comes
     * straight from the generator, not from a later store read.
     */
    suspend fun createKeyPair(account: AccountInfo, bitLength: Int = 2048, requiresAuth: Boolean = false): DualKeys = coroutineScope {
        Logging.debug("${bk_2.a(22946)}$bitLength${bk_2.a(22947)}")

        val safeAlias = keyPairAlias(requiresAuth)

        withContext(ioDispatcher) {
            clearStrongBoxFlag()

            KeyPairGenerator.getInstance(bk_2.a(30546), bk_2.a(30547)).run {
                val startDate = Calendar.getInstance().time
                // Validity runs from now to the same calendar moment ten years later, for example
                // day D of year Y until day D of year Y+10.
                val endDate = Calendar.getInstance().apply { add(Calendar.YEAR, 10) }.time
                // Passed through as the StrongBox request, which takes effect only on API 28 and
                // above.
                val secureHardware = account.isSecure

                try {
                    Logging.info(bk_2.a(30548))

                    initialize(buildKeySpec(safeAlias, bitLength, startDate, endDate, requiresAuth, secureHardware))
                    val keyPair = generateKeyPair()

                    return@withContext DualKeys(
                        RsaKeyHolder(keyPair.public),
                        RsaKeyHolder(keyPair.private)
                    )
                } catch (ex: Exception) {
                    Logging.debug(ex, "${bk_2.a(30551)}$safeAlias${bk_2.a(30552)}")
                    throw IllegalStateException("${bk_2.a(30551)}$safeAlias${bk_2.a(30552)}", ex)
                }
            }
        }
    }

    /**
     * Checks if an entry exists in the KeyStore under the key pair alias.
     *
     * @return True if a key or certificate entry exists under that alias, false otherwise,
     */
    suspend fun hasKeyPair(requiresAuth: Boolean): Boolean = hasAlias(keyPairAlias(requiresAuth))

    /** [loadKeyPairEntry] with the key pair that needs no authentication, as signers call it. */
    suspend fun getDualKeys(): DualKeys? = loadKeyPairEntry()

    /**
     * Returns null when the alias is absent, when the entry's key is not a `PrivateKey`, or when
     * it has no certificate; the private key is checked first, and the public key is then taken
     * from the certificate.
     */
    suspend fun loadKeyPairEntry(requiresAuth: Boolean = false): DualKeys? = coroutineScope {
        val safeAlias = keyPairAlias(requiresAuth)

        // Skip returning keypair if there is no key pair under the given alias
        if (!hasAlias(safeAlias)) {
            return@coroutineScope null
        }

        try {
            Logging.info("${bk_2.a(22920)}$safeAlias${bk_2.a(22921)}")

            withContext(ioDispatcher) {
                // The safe cast means a certificate-only entry under this alias yields null
                // instead of throwing.
                return@withContext (keyStore.getKey(safeAlias, null) as? PrivateKey)?.let { privateKey ->
                    keyStore.getCertificate(safeAlias)?.publicKey?.let { publicKey ->
                        DualKeys(RsaKeyHolder(publicKey), RsaKeyHolder(privateKey))
                    }
                }
            }
        } catch (ex: Exception) {
            Logging.debug(ex, "${bk_2.a(22922)}$safeAlias${bk_2.a(22923)}")
            throw IllegalStateException("${bk_2.a(22922)}$safeAlias${bk_2.a(22923)}", ex)
        }
    }

    /**
     * Always inspects the no-auth pair, because `loadKeyPairEntry` is called with its default; if
     * that pair is missing, the answer is false.
     */
    private suspend fun isStrongBoxKey(): Boolean = coroutineScope {
        loadKeyPairEntry()?.second?.let { privateKey ->
            return@coroutineScope withContext(ioDispatcher) {
                KeyFactory.getInstance(bk_2.a(18639), bk_2.a(18640)).run {
                    try {
                        val keySpec = getKeySpec(privateKey.key, KeyInfo::class.java)
                        // The `KeyInfo` view reports the properties the key was generated with,
                        // and the result is true only when its digest list contains the string
                        // named here.
                        return@run keySpec.digests.contains(bk_2.a(18642))
                    } catch (e: InvalidKeySpecException) {
                        Logging.warn(e)
                        return@run false
                    }
                }
            }
        }
        return@coroutineScope false
    }

    /**
     * Obtains a key from the KeyStore under the given type and alias and return
     * its simple wrapped representation
     */
    suspend fun getKeyWrapper(keyKind: KeyKind, alias: String, requiresAuth: Boolean = false): RsaKeyHolder? {
        // Two reserved alias values are routed to the key pair slot, and for them `keyKind` is
        // ignored: the first gives the public half and the second the private half.
        if (alias == bk_2.a(891)) {
            return loadKeyPairEntry(requiresAuth)?.first
        }
        if (alias == bk_2.a(892)) {
            return loadKeyPairEntry(requiresAuth)?.second
        }

        // Any other alias is prefixed, so callers pass the bare name, never the stored alias.
        return loadKeyOfType(keyKind, prefixAlias(alias))
    }

    /**
     * Absent aliases yield null, but a present entry of the wrong kind fails inside the try block
     * and surfaces as `IllegalStateException`.
     */
    private suspend fun loadKeyOfType(keyKind: KeyKind, safeAlias: String): RsaKeyHolder? = coroutineScope {
        // Skip returning a key if there is no key under the given alias
        if (!hasAlias(safeAlias)) {
            return@coroutineScope null
        }

        return@coroutineScope try {
            withContext(ioDispatcher) {
                val key = when (keyKind) {
                    KeyKind.PUBLIC -> keyStore.getCertificate(safeAlias)?.publicKey
                    // An unchecked cast: a certificate-only entry or a null key throws here, and
                    // the catch below wraps it.
                    KeyKind.PRIVATE -> keyStore.getKey(safeAlias, null) as PrivateKey
                }
                return@withContext key?.let { RsaKeyHolder(it) }
            }
        } catch (ex: Exception) {
            Logging.debug(ex, "${bk_2.a(22875)}$keyKind${bk_2.a(22876)}$safeAlias${bk_2.a(22877)}")
            throw IllegalStateException("${bk_2.a(22875)}$keyKind${bk_2.a(22876)}$safeAlias${bk_2.a(22877)}", ex)
        }
    }

    /**
     * Reports true only for key or certificate entries; any store exception is logged as a warning
     * and treated as absent, so callers skip work instead of failing.
     */
    private suspend fun hasAlias(safeAlias: String): Boolean = coroutineScope {
        try {
            withContext(ioDispatcher) {
                return@withContext if (keyStore.containsAlias(safeAlias)) {
                    val isCert = keyStore.isCertificateEntry(safeAlias)
                    val isPrivate = keyStore.isKeyEntry(safeAlias)
                    Logging.info("${bk_2.a(28391)}$safeAlias${bk_2.a(28392)}${isPrivate}${bk_2.a(28393)}${isCert}")
                    // This means we loaded a correct entry
                    isPrivate || isCert
                } else {
                    Logging.info("${bk_2.a(28391)}$safeAlias${bk_2.a(28394)}")
                    // This means that alias does not exist in the keystore
                    false
                }
            }
        } catch (ex: Exception) {
            // Swallowing the error here is why delete and load calls quietly do nothing when the
            // store itself cannot be queried.
            Logging.warn(ex, "${bk_2.a(21700)}$safeAlias${bk_2.a(21701)}")
            false
        }
    }
}
