/*
 * Encodes bytes as Base64 text; flags default to NO_WRAP.
 */
package encoding

import android.util.Base64

class Base64Encoder(private val flags: Int = Base64.NO_WRAP) : BytesEncoder {
    override fun encode(bytes: ByteArray): String {
        return Base64.encodeToString(bytes, flags)
    }
}
