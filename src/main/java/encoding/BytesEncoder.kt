package encoding

/**
 * Turns raw bytes into text, as [Base64Encoder] does.
 */
interface BytesEncoder {
    /** Returns the text form of [bytes]. */
    fun encode(bytes: ByteArray): String
}
