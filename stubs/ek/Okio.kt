// Stand-in for the obfuscated Okio entry points (package ek: L_2 holds okio's file and buffer
// functions), which no published jar holds under these names. They hand each call to real okio.
package ek

import okio.BufferedSink
import okio.Sink
import okio.Source
import okio.buffer
import okio.sink
import java.io.Closeable
import java.io.File

/** Okio's functions for files and buffers. */
object L_2 {
    /** A sink that writes [file]; bit 0 of [mask] leaves append at false (the default argument). */
    fun h(file: File, append: Boolean, mask: Int, marker: Any?): Sink =
        file.sink(if (mask and 1 != 0) false else append)

    /** A buffered sink over [sink]. */
    fun b(sink: Sink): BufferedSinkRef = BufferedSinkRef(sink.buffer())
}

/** A buffered sink. */
class BufferedSinkRef(val sink: BufferedSink) : Closeable {
    /** Writes everything [source] holds; returns the byte count. */
    fun e(source: Source): Long = sink.writeAll(source)

    override fun close() = sink.close()
}
