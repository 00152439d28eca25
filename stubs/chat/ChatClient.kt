// Stand-in for the chat SDK's client (chat.ImageSource) and its registry (chat.ChannelStore),
// which no registry serves. Plain: the client keeps its settings and handler, the registry keeps
// the client, and nothing connects to a chat server.
package chat

import android.content.Context
import nu.drararex.android.data.model.ApiVersion
import transport.State2

/** A chat client for the server at [baseUrl]; every call it makes passes through [handler]. */
class ImageSource(
    val baseUrl: String,
    val appKey: String,
    val apiVersion: ApiVersion,
    val maxItems: Int,
) {
    /** The interceptor of the client's calls, or null. */
    var handler: State2? = null
        private set

    fun setHandler(handler: State2) {
        this.handler = handler
    }
}

/** Holds the chat client the app registered and its connection state. */
object ChannelStore {
    /** The registered client, or null. */
    var client: ImageSource? = null
        private set

    /** The stream the client connected to, or null while not connected. */
    var stream: String? = null
        private set

    var enabled: Boolean = false
        private set

    /** Prepares the registry for a new client: the previous one is dropped. */
    fun prepare() {
        close()
    }

    fun register(client: ImageSource) {
        this.client = client
    }

    /** Connects the registered client to [stream]; the stand-in only records it. */
    fun connect(context: Context, stream: String) {
        this.stream = stream
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /** Disconnects and drops the client. */
    fun close() {
        client = null
        stream = null
        enabled = false
    }
}
