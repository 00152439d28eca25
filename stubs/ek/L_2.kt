// Stand-in for an obfuscated okio class (package ek: L_2, okio's file and buffer helpers) that the
// app's HTTP transport calls, which no published jar holds under this name. It hands each call to
// the real okio functions.
package ek

import okio.BufferedSink
import okio.Source
import okio.buffer
import okio.sink
import java.io.Closeable
import java.io.File

class L_2 private constructor() {

    /** A buffered sink. */
    class Sink(val sink: BufferedSink) : Closeable {
        /** Writes all of [source] and gives the number of bytes written. */
        fun e(source: Source): Long = sink.writeAll(source)

        override fun close() = sink.close()
    }

    companion object {
        /** [sink] with a buffer. */
        @JvmStatic
        fun b(sink: okio.Sink): Sink = Sink(sink.buffer())

        /** A sink that writes to [file]; bit 1 of [mask] leaves out [append] (false). */
        @JvmStatic
        fun h(file: File, append: Boolean, mask: Int, marker: Any?): okio.Sink = file.sink(if (mask and 1 != 0) false else append)
    }
}
