package app.logging5

import android.net.Uri
import app.prefs2.ConfigSource
import app.prefs2.EventKey
import app.prefs2.ParamBag
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue

/**
 * What [app.prefs2.PrefsManager.createLogger] builds for its sessions: it queues a session's
 * events and delivers them to the session's server when the session sends.
 */
class EventLogger {

    /** Events submitted and not yet delivered, oldest first. */
    private val pending = LinkedBlockingQueue<Event>()

    /** One delivery at a time, off the caller's thread. */
    private val executor = Executors.newSingleThreadExecutor()

    /** The session's event files, made on the first delivery that keeps events. */
    private var cache: FileQueue? = null

    /**
     * Queues the event [params] describe, as a query string; an event that carries
     * [EventKey.ATTRIBUTES] is of type 1, which is sent in the attribute format.
     */
    fun submit(params: ParamBag) {
        val type = if (params.hasKey(EventKey.ATTRIBUTES)) 1 else 0
        pending.add(Event(System.currentTimeMillis(), queryOf(params.toMap()), type))
    }

    /** Delivers every queued event (and those kept from earlier deliveries) to [config]'s server. */
    fun dispatch(config: ConfigSource) {
        executor.execute { deliver(config) }
    }

    private fun deliver(config: ConfigSource) {
        val events = ArrayList<Event>()
        val cache = if (config.isCacheEnabled) cacheFor(config) else null
        cache?.let { events.addAll(it.drain()) }
        pending.drainTo(events)
        if (events.isEmpty()) {
            return
        }
        val builder = EventRequestBuilder(config.endpoint)
        // The request builder takes one format for a whole list, so each type goes separately.
        for (group in events.groupBy { it.type }.values) {
            var sent = 0
            for (request in builder.buildRequests(group)) {
                if (!send(request, config.timeoutMillis)) {
                    break
                }
                sent += request.count
            }
            val unsent = group.drop(sent)
            if (unsent.isEmpty()) {
                continue
            }
            // Events that did not go out are kept on disk when the cache is on, or for the next
            // delivery when retrying is on; otherwise they are dropped.
            when {
                cache != null -> cache.put(unsent)
                config.retryOnFailure -> pending.addAll(unsent)
            }
        }
    }

    @Synchronized
    private fun cacheFor(config: ConfigSource): FileQueue =
        cache ?: FileQueue(config).also { cache = it }

    /** True when the server took [request] (a 2xx answer). A request with a body is posted. */
    private fun send(request: BatchRequest, timeoutMillis: Int): Boolean {
        var connection: HttpURLConnection? = null
        return try {
            connection = request.openConnection() as HttpURLConnection
            connection.connectTimeout = timeoutMillis
            connection.readTimeout = timeoutMillis
            request.body?.let { body ->
                connection.doOutput = true
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            connection.responseCode in 200..299
        } catch (e: IOException) {
            false
        } finally {
            connection?.disconnect()
        }
    }

    /** [params] as an encoded query string with its leading separator, as the request builder parses it. */
    private fun queryOf(params: Map<*, *>): String =
        Uri.Builder()
            .apply { params.forEach { (key, value) -> appendQueryParameter(key.toString(), value.toString()) } }
            .build()
            .toString()
}
