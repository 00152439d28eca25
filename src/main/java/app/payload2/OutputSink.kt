/*
 * Wraps a sink that is either a ByteArrayOutputStream or a Digester and sends each write to
 * whichever one it holds, so callers can build raw bytes or a digest through one interface.
 * readBytes returns the buffered bytes or the finished digest.
 */
package app.payload2

import app.digest.Digester
import app.strings.StringLookup
import java.io.ByteArrayOutputStream

class OutputSink(private val sink: Any) {
    init {
        // sanity check
        if (sink !is ByteArrayOutputStream && sink !is Digester)
            // Any other type fails here, so the else branches below are never reached.
            throw IllegalStateException(StringLookup.lookup(48145))
    }
    private fun ByteArrayOutputStream.hasData() = size() > 0
    private fun Digester.isUpdating() = state == Digester.DigestState.UPDATING
    fun writeBytes(bytes: ByteArray) {
        when {
            sink is Digester -> sink.update(bytes)
            sink is ByteArrayOutputStream -> sink.write(bytes)
        }
    }
    fun writeChunk(bytes: ByteArray, length: Int) {
        when {
            sink is Digester -> sink.updateRange(bytes, length)
            sink is ByteArrayOutputStream -> sink.write(bytes, 0, length)
        }
    }
    fun readBytes(): ByteArray = when {
        sink is Digester -> sink.finish()
        sink is ByteArrayOutputStream -> sink.toByteArray()
        else -> ByteArray(0)
    }
    /**
     * For a Digester, having content means its state is UPDATING, not a byte count.
     */
    fun hasContent(): Boolean = when {
        sink is Digester -> sink.isUpdating()
        sink is ByteArrayOutputStream -> sink.hasData()
        else -> false
    }
}
