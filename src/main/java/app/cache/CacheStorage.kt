package app.cache

import coil.disk.DiskCache
import kotlinx.coroutines.CoroutineDispatcher
import okio.FileSystem
import okio.Path

/**
 * The journaled, size-bounded LRU disk cache under [CacheStore]: entries of two files each in
 * [directory], the least recently used dropped on [cleanupDispatcher] once they exceed [maxSize]
 * bytes. Coil's disk cache is that journal (version 1, two files an entry), so it does the work.
 */
internal class CacheStorage(
    fileSystem: FileSystem,
    directory: Path,
    cleanupDispatcher: CoroutineDispatcher,
    maxSize: Long,
    appVersion: Int,
    valueCount: Int,
) {
    init {
        require(appVersion == JOURNAL_VERSION)
        require(valueCount == VALUE_COUNT)
    }

    private val cache = DiskCache.Builder()
        .directory(directory)
        .fileSystem(fileSystem)
        .maxSizeBytes(maxSize)
        .cleanupDispatcher(cleanupDispatcher)
        .build()

    /** A reader of the entry under [key], or null when it has none (or is not yet written). */
    fun openReader(key: String): EntryReader? = cache.openSnapshot(key)?.let(::EntryReader)

    /** A writer of the entry under [key], or null when another writer holds it. */
    fun openWriter(key: String): EntryWriter? = cache.openEditor(key)?.let(::EntryWriter)

    /** One entry as read: file 0 is the metadata, file 1 the data. */
    class EntryReader internal constructor(private val snapshot: DiskCache.Snapshot) {
        fun sourceAt(index: Int): Path = if (index == 0) snapshot.metadata else snapshot.data

        /** Closes this reader and opens a writer of its entry. */
        fun openWriter(): EntryWriter? = snapshot.closeAndOpenEditor()?.let(::EntryWriter)

        fun close() = snapshot.close()
    }

    /** One entry being written: file 0 is the metadata, file 1 the data. */
    class EntryWriter internal constructor(private val editor: DiskCache.Editor) {
        fun sourceAt(index: Int): Path = if (index == 0) editor.metadata else editor.data

        /** Commits what was written and opens a reader of the entry. */
        fun openReader(): EntryReader? = editor.commitAndOpenSnapshot()?.let(::EntryReader)

        /** Commits what was written. */
        fun close() = editor.commit()
    }

    private companion object {
        const val JOURNAL_VERSION = 1
        const val VALUE_COUNT = 2
    }
}
