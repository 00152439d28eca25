/*
 * Wraps a byte array as a RequestBody, compared and hashed by content, not identity. Subclasses
 * never equal it, and toString shows only the class name, never the bytes.
 */
package app.strings

class RawBytes(val bytes: ByteArray) : RequestBody() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as RawBytes

        if (!bytes.contentEquals(other.bytes)) return false

        return true
    }

    override fun hashCode(): Int {
        return bytes.contentHashCode()
    }

    override fun toString(): String {
        return RawBytes::class.simpleName.toString()
    }
}
