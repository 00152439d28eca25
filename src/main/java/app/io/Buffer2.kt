package app.io

/** An in-memory byte buffer that is both a source and a sink: okio's [okio.Buffer]. */
typealias Buffer2 = okio.Buffer

/** Removes every byte from the buffer and returns them. */
fun Buffer2.readBytes(): ByteArray = readByteArray()
