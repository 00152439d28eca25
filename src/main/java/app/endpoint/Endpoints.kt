package app.endpoint

import app.strings.StringLookup
import java.net.URI

/**
 * Singleton holding three endpoint URIs.
 *
 * - [primaryUri] — host via [primaryHost]
 * - [secondaryUri] — host via [secondaryHost]
 * - [tertiaryUri] — optional, host via [tertiaryHost]
 */
object Endpoints {
    /** The object itself, for callers that reach it as an instance. */
    val instance: Endpoints get() = this

    /**
     * Reading primaryHost before primaryUri is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var primaryUri: URI
    val primaryHost: String get() = primaryUri.host
    lateinit var secondaryUri: URI
    val secondaryHost: String get() = secondaryUri.host
    // Optional; reading tertiaryHost while it is unset throws.
    var tertiaryUri: URI? = null
    /**
     * Also throws when tertiaryUri is set but has no host.
     */
    val tertiaryHost: String get() = tertiaryUri?.host ?: throw RuntimeException(StringLookup.get(39882))
}
