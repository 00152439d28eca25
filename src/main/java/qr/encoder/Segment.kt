package qr.encoder

import qr.mode.Mode

/**
 * One run of QR code data, encoded in a single [mode].
 */
abstract class Segment(val mode: Mode, val data: String) {
    /** The length that the segment's character count field holds. */
    abstract val length: Int

    /** Appends the encoded data to [buffer]. */
    abstract fun writeTo(buffer: BitBuffer)
}
