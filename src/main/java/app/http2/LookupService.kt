package app.http2

/**
 * Turns a text into the protected form the server expects, as [app.json.DispatchingLoader] does
 * with the current session's key.
 */
interface LookupService {
    /** Returns the protected form of [text]. */
    suspend fun load(text: String): String

    /** The same as [load], under the name the token and pairing sources call. */
    suspend fun lookup(text: String): String = load(text)

    /** The same as [load], under the name the content repository calls. */
    suspend fun fetch(text: String): String = load(text)
}
