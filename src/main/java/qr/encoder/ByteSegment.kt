/*
 * Encodes a string as its UTF-8 bytes, eight bits each; only the low byte of the sign-extended
 * value is written.
 */
package qr.encoder

import qr.mode.Mode

class ByteSegment(data: String) : Segment(Mode.DEFAULT, data) {
    private val bytes: ByteArray = data.encodeToByteArray()

    override val length: Int
        get() = bytes.size

    override fun writeTo(buffer: BitBuffer) {
        for (b in bytes)
            buffer.appendBits(b.toInt(), 8)
    }
}
