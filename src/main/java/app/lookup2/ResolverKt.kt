/*
 * Finds the AuthProvider source entry for a request path and HTTP method, searching sourceEntries
 * first and then a shared fallback array, with helpers over an entry's items.
 */
package app.lookup2

import api.client.core.AuthProvider
import app.endpoint.PageCache
import app.strings.bk_2
import app.header.HttpMethod
import app.logging.AppLog
import java.net.URI

/**
 * One top-level array backs the entries property for every AuthProvider instance.
 */
private var fallbackEntries: Array<AuthProvider.SourceEntry> = emptyArray()

var AuthProvider.entries: Array<AuthProvider.SourceEntry>
    get() = fallbackEntries
    set(value) {
        fallbackEntries = value
    }

fun AuthProvider.SourceEntry.hasPending(): Boolean =
    !isLoaded && items.any { it.isPending }

val AuthProvider.SourceEntry.anyLoaded: Boolean
    get() = items.any { it.isLoaded }

/** [anyLoaded], under the name the request signer calls it by. */
fun AuthProvider.SourceEntry.anyFailed(): Boolean = anyLoaded

fun AuthProvider.findEntry(path: String, method: HttpMethod): AuthProvider.SourceEntry? =
    sourceEntries.find { it.path == path && it.method == method.name }
        ?: entries.find { it.path == path && it.method == method.name }

/**
 * Falls back to the item with code 0 when no item has the given code.
 */
fun AuthProvider.SourceEntry.findItem(code: Int): AuthProvider.SourceItem? =
    items.find { it.code == code } ?: items.find { it.code == 0 }

suspend fun AuthProvider.resolveSuspending(
    uri: URI,
    method: HttpMethod,
    cache: PageCache = PageCache.instance,
): AuthProvider.SourceEntry? {
    // A cached page path is tried first; otherwise the resolved source path is logged and
    // searched, and the result is null when no source resolves.
    cache.getPage(uri)?.let { page ->
        findEntry(page, method)?.let { return it }
    }
    val source = cache.resolveSource(uri) ?: return null
    AppLog.log(bk_2.a(26508) + uri)
    return findEntry(source, method)
}
