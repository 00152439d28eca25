/*
 * Adapts a CacheStorage to the CacheBackend interface by hashing each caller key, asking the
 * storage for an entry reader or writer, and wrapping what comes back. Each entry's file at index
 * 0 is exposed as metadata and the one at index 1 as data. A handle can switch between reading and
 * writing through its delegate, and is finished with release or close.
 */
package app.cache

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

internal class CacheStore(
    val expiryMillis: Long,
    val source: Path,
    override val storage: FileSystem,
    dispatcher: CoroutineDispatcher,
) : CacheBackend {

    private val cache = CacheStorage(storage, source, dispatcher, expiryMillis, 1, 2)

    // Derives the storage entry key from the caller's key.
    private fun normalizeKey(key: String): String {
        // SHA-256 turns a key of any length or character set into exactly 64 lowercase hex
        // characters, so stored names are uniform whatever the caller passes.
        return key.encodeUtf8().sha256().hex()
    }

    /**
     * Null from the storage's openReader passes straight through as null, with no handle created.
     */
    override fun openRead(key: String): CacheBackend.ReadHandle? =
        cache.openReader(normalizeKey(key))?.let(::ReadHandleImpl)

    override fun openWrite(key: String): CacheBackend.WriteHandle? =
        cache.openWriter(normalizeKey(key))?.let(::WriteHandleImpl)

    private class ReadHandleImpl(
        private val delegate: CacheStorage.EntryReader,
    ) : CacheBackend.ReadHandle {
        override val metadata: Path get() = delegate.sourceAt(0)
        override val data: Path get() = delegate.sourceAt(1)
        // Asks the same entry's reader for a writer; a null result stays null instead of becoming
        // a handle.
        override fun openWriter(): WriteHandleImpl? = delegate.openWriter()?.let(::WriteHandleImpl)
        override fun release() = delegate.close()
    }

    private class WriteHandleImpl(
        private val delegate: CacheStorage.EntryWriter,
    ) : CacheBackend.WriteHandle {
        override val metadata: Path get() = delegate.sourceAt(0)
        override val data: Path get() = delegate.sourceAt(1)
        /**
         * Mirrors the read side: a writer can reopen its entry for reading, and null passes
         * through unchanged.
         */
        override fun openReader(): ReadHandleImpl? = delegate.openReader()?.let(::ReadHandleImpl)
        override fun close() = delegate.close()
    }

    companion object
}
