/*
 * Holds one endpoint's base URI, header source, cache directory, cache size limit, optional host
 * allowance and routing policy. Construction checks the size and tries to create the cache
 * directory.
 */
package app.transport

import app.logging.AppLog
import app.routing.Route
import app.strings.StringLookup
import java.io.File
import java.net.URI

data class EndpointConfig(val uri: URI, val headersProvider: () -> Map<String, String>, val cacheDir: File, val maxSize: Int = 60, val allowance: HostAllowance? = null, val policy: Route? = null) {

    init {
        // maxSize must be positive, so zero or a negative value throws.
        if (maxSize <= 0) throw IllegalArgumentException(StringLookup.a(9240) + maxSize + StringLookup.a(9241))
        // If the directory is missing and cannot be created, only a warning is logged and
        // construction still succeeds.
        if ((cacheDir.exists() == false) && (cacheDir.mkdir() == false)) AppLog.warn(StringLookup.a(9239))
    }

    data class HostAllowance(val secure: Boolean, val allowedHosts: List<String>, val port: Int?, val provider: (() -> Map<String, String>)?)
}
