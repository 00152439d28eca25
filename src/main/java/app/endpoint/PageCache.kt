package app.endpoint

import api.client.core.AuthProvider
import app.http2.PathMatcher
import app.lookup2.entries
import app.strings.StringLookup
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Caches pages keyed by a path derived from a [URI] and resolves the source pattern matching a [URI].
 *
 * All operations run on [Dispatchers.Default] limited to a parallelism of one, so the map is never
 * modified concurrently.
 */
object PageCache {
    /** The object itself, for callers that reach it as an instance. */
    val instance: PageCache get() = this


    // Cache key → stored page.
    private var pages: MutableMap<String, String> = mutableMapOf()

    // Dispatcher for all cache operations, limited to a parallelism of one.
    private val dispatcher = Dispatchers.Default.limitedParallelism(1)

    // Derives the cache key from the extracted path by removing a fixed prefix.
    private fun keyFor(uri: URI): String = extractPath(uri).removePrefix(StringLookup.get(40022))

    // Returns the URI path; when the path contains a marker but does not start with it,
    // returns the part of the path from a second marker onward.
    private fun extractPath(uri: URI): String {
        val path = uri.path
        // When the path has no second marker, indexOf returns -1 and substring throws.
        if (!path.startsWith(StringLookup.get(40019)) && uri.path.contains(StringLookup.get(40019))) {
            return uri.path.substring(uri.path.indexOf(StringLookup.get(40020)))
        }
        return uri.path
    }

    /**
     * Stores [html] in the page cache under [uri]'s key.
     * Uses [computeIfAbsent], so if the key already exists the first stored value is kept.
     */
    suspend fun putPage(html: String, uri: URI) {
        // Every read and write of pages goes through this one-at-a-time dispatcher.
        withContext(dispatcher) {
            pages.computeIfAbsent(keyFor(uri)) { html }
        }
    }

    /**
     * Retrieves the cached page for [uri]'s key, or null if not cached.
     */
    suspend fun getPage(uri: URI): String? {
        return withContext(dispatcher) {
            // URIs whose derived keys are equal share one cache entry.
            pages[keyFor(uri)]
        }
    }

    /**
     * Resolves the source pattern that matches [uri]:
     * 1. The first matching entry from [AuthProvider.entries].
     * 2. Otherwise the first matching entry of [AuthProvider.sources].
     * 3. Otherwise null.
     */
    suspend fun resolveSource(uri: URI): String? {
        return withContext(dispatcher) {
            val dispatches = AuthProvider.entries
            // List order decides which pattern wins when several match.
            val fromTable = dispatches.firstOrNull { PathMatcher.matches(it.pattern, uri) }?.pattern
            // A table match takes precedence even when a source also matches.
            if (fromTable != null) return@withContext fromTable
            return@withContext AuthProvider.sources.firstOrNull { PathMatcher.matches(it.pattern, uri) }?.pattern
        }
    }
}
