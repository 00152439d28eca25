/*
 * Converts between byte arrays and hex text, hashes bytes to hex, and builds random uppercase hex
 * strings from one shared SecureRandom.
 */
package biometric.signing

import app.strings.StringLookup
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Locale

object HexUtils {
    private val random = SecureRandom()

    fun hexToBytes(hex: String): ByteArray {
        // Odd-length input fails here; a pair that is not hex throws later from toInt(16).
        check(hex.length % 2 == 0) { StringLookup.get(1082) }
        return hex.chunked(2)
            .map { it.parseHexByte() }
            .toByteArray()
    }

    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String =
        bytes.joinToString(StringLookup.get(1084)) { it.formatHexByte() }

    fun digestHex(bytes: ByteArray): String =
        bytesToHex(
            MessageDigest.getInstance(StringLookup.get(1086))
                .digest(bytes)
        )

    fun randomHex(count: Int): String {
        val chars = StringBuilder().apply {
            ensureCapacity(count)
            repeat(count) {
                // Each step appends one lowercase digit from 0 to 15, uppercased after the loop.
                append(random.nextInt(16).toString(16))
            }
        }
        return chars.toString().uppercase(Locale.ROOT)
    }

    private fun String.parseHexByte(): Byte = this.toInt(16).toByte()
    /**
     * Masking with 0xFF keeps negative bytes unsigned, so -1 becomes "ff" rather than "-1".
     */
    private fun Byte.formatHexByte(): CharSequence =
        (toInt() and 0xFF).toString(16).padStart(2, '0')
}
