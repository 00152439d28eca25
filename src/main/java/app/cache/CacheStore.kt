/*
 * Wraps a CacheStorage so callers work with plain string keys. openRead and openWrite first pass
 * the key through normalizeKey, then wrap the reader or writer that CacheStorage hands back; when
 * CacheStorage returns null, the caller gets null too. Both handle types read metadata from entry
 * stream 0 and data from stream 1. Each handle can open the opposite kind of handle on the same
 * entry, again yielding null if the delegate does.
 */
package app.cache

import ek.S_2
import ek.h
import ek.k_2
import kotlinx.coroutines.CoroutineDispatcher

internal class CacheStore(
    val expiryMillis: Long,
    val source: S_2,
    override val storage: k_2,
    dispatcher: CoroutineDispatcher,
) : CacheBackend {

    private val cache = CacheStorage(storage, source, dispatcher, expiryMillis, 1, 2)

    // Derives the storage entry key from the caller's key.
    private fun normalizeKey(key: String): String {
        return h.d.c(key).J().v()
    }

    override fun openRead(key: String): CacheBackend.ReadHandle? =
        cache.openReader(normalizeKey(key))?.let(::ReadHandleImpl)

    override fun openWrite(key: String): CacheBackend.WriteHandle? =
        cache.openWriter(normalizeKey(key))?.let(::WriteHandleImpl)

    private class ReadHandleImpl(
        private val delegate: CacheStorage.EntryReader,
    ) : CacheBackend.ReadHandle {
        override val metadata: S_2 get() = delegate.sourceAt(0)
        override val data: S_2 get() = delegate.sourceAt(1)
        override fun openWriter(): WriteHandleImpl? = delegate.openWriter()?.let(::WriteHandleImpl)
        override fun release() = delegate.close()
    }

    private class WriteHandleImpl(
        private val delegate: CacheStorage.EntryWriter,
    ) : CacheBackend.WriteHandle {
        override val metadata: S_2 get() = delegate.sourceAt(0)
        override val data: S_2 get() = delegate.sourceAt(1)
        override fun openReader(): ReadHandleImpl? = delegate.openReader()?.let(::ReadHandleImpl)
        override fun close() = delegate.close()
    }

    companion object
}
