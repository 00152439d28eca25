/*
 * Collects timing for each OkHttp call and reports each finished call to Bugsnag as a REQUEST
 * breadcrumb. callStart creates a BriveRex entry keyed by the Call, and later events fill in its
 * fields. The first of callEnd, canceled or callFailed removes the entry and reports it. Reporting
 * needs a Client, which the plugin's load stores and unload clears.
 */
package app.briverex

import Rj.Url
import app.strings.StringLookup
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Client
import com.bugsnag.android.Plugin
import com.bugsnag.android.m_2
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Request
import okhttp3.Response

/**
 * clock is an injectable millisecond time source, read at callStart and again at report time.
 */
class BriveRexListener(
    val clock: () -> Long = { System.currentTimeMillis() },
) : EventListener(), Plugin {
    // Keyed by Call so overlapping calls keep separate entries; a concurrent map lets events for
    // different calls update it without extra locking.
    val timings = ConcurrentHashMap<Call, BriveRex>()
    private var session: Client? = null

    override fun requestBodyEnd(call: Call, ttfb: Long) {
        // Updates only calls already started through callStart; events for calls without an
        // entry are dropped.
        timings[call]?.ttfbMillis = ttfb
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        timings[call]?.httpCode = response.code
    }

    override fun responseBodyEnd(call: Call, bytesRead: Long) {
        // endTime holds the value passed to responseBodyEnd, not a clock reading.
        timings[call]?.endTime = bytesRead
    }

    override fun callEnd(call: Call) = reportRequest(call)

    override fun canceled(call: Call) = reportRequest(call)

    override fun callStart(call: Call) {
        // A repeated callStart for the same Call replaces the earlier entry and its start time.
        timings[call] = BriveRex(startTime = clock())
    }

    override fun callFailed(call: Call, ioe: IOException) = reportRequest(call)

    override fun load(client: Client) {
        session = client
    }

    override fun unload() {
        session = null
    }

    private fun reportRequest(call: Call) {
        // With no loaded client this returns before touching timings, so the entry stays in the
        // map.
        val client = session ?: return
        // Removing first means each call is reported once, even if callEnd, canceled and
        // callFailed all fire.
        val timing = timings.remove(call) ?: return
        // When m_2.a returns true for the client, the already removed entry is dropped without a
        // breadcrumb.
        if (m_2.a(client)) return
        val mapped = BriveRexMapper.resolve(timing)
        // The breadcrumb text comes from the mapped result, and clock() here supplies the end
        // point of the duration.
        client.leaveBreadcrumb(mapped.message, createMetadata(client, call, timing, mapped, clock()), BreadcrumbType.REQUEST)
    }

    fun createMetadata(
        client: Client,
        call: Call,
        timing: BriveRex,
        mapped: ModelLoader,
        endTime: Long,
    ): Map<String, Any?> {
        val request = call.request()
        // Duration is endTime minus startTime: a call started at clock 1000 and reported at 1250
        // records 250.
        val metadata = mutableMapOf<String, Any?>(
            StringLookup.a(18645) to request.method,
            StringLookup.a(18646) to buildUrl(request),
            StringLookup.a(18647) to (endTime - timing.startTime),
            StringLookup.a(18648) to timing.ttfbMillis,
        )
        val queryParams = buildQueryParams(request)
        if (queryParams.isNotEmpty()) {
            metadata[StringLookup.a(18649)] = queryParams
        }
        // For ERROR results, the value from responseBodyEnd and the HTTP code are left out.
        if (mapped != ModelLoader.ERROR) {
            metadata[StringLookup.a(18650)] = timing.endTime
            metadata[StringLookup.a(18651)] = timing.httpCode
        }
        return metadata.toMap()
    }

    // Rebuilds the request URL with every query parameter removed.
    private fun buildUrl(request: Request): String {
        val url = Url(request.url)
        val original = url.k()
        url.p().forEach(original::q)
        return original.c().toString()
    }

    private fun buildQueryParams(request: Request): Map<String, Any> =
        Url(request.url).run {
            // Each name from p() maps to q(name): a one-element result is unwrapped to its String,
            // and any other size, including empty, keeps the list, so ["x"] becomes "x" while
            // ["x", "y"] stays a list.
            this.p().associate { name ->
                val values: List<String> = q(name)
                name to (
                    if (values.size == 1) {
                        values[0]
                    } else {
                        q(name)
                    }
                    )
            }
        }
}
