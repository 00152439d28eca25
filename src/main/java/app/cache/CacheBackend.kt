package app.cache

import okio.FileSystem
import okio.Path

/**
 * A disk cache whose entries each hold two files, the metadata and the data, read and written
 * through handles opened by key.
 */
internal interface CacheBackend {

    /** The file system the entries' files live on. */
    val storage: FileSystem

    /** A reader of the entry stored under [key], or null when there is none. */
    fun openRead(key: String): ReadHandle?

    /** A writer of the entry under [key], or null when the entry is being written already. */
    fun openWrite(key: String): WriteHandle?

    /** Reads one entry; its files stay in place until [release]. */
    interface ReadHandle {
        val metadata: Path
        val data: Path

        /** Releases this reader and opens a writer of the same entry, or null when that fails. */
        fun openWriter(): WriteHandle?

        fun release()
    }

    /** Writes one entry; [close] publishes what was written to the entry's files. */
    interface WriteHandle {
        val metadata: Path
        val data: Path

        /** Publishes what was written and opens a reader of the entry, or null when that fails. */
        fun openReader(): ReadHandle?

        fun close()
    }
}
