/*
 * Times each call keyed by its e object and reports the finished timing as a Bugsnag REQUEST
 * breadcrumb. The e override starts a BriveRex entry with the clock's time, and p, x and u fill in
 * ttfbMillis, httpCode and endTime on that entry. The c, f and d overrides all end in
 * reportRequest, which removes the entry and, when load has supplied a Client, leaves a breadcrumb
 * whose message comes from BriveRexMapper. Entries live in a ConcurrentHashMap, so they can be
 * added and removed from several threads.
 */
package app.briverex

import Rj.B
import Rj.D
import Rj.e
import Rj.r_2
import app.strings.StringLookup
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Client
import com.bugsnag.android.Plugin
import com.bugsnag.android.m_2
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

class BriveRexListener(
    val clock: () -> Long = { System.currentTimeMillis() },
) : r_2(), Plugin {
    val timings = ConcurrentHashMap<e, BriveRex>()
    private var session: Client? = null

    override fun p(call: e, ttfb: Long) {
        // The update uses ?., so a call with no entry started by e is ignored.
        timings[call]?.ttfbMillis = ttfb
    }

    override fun x(call: e, response: D) {
        timings[call]?.httpCode = response.p()
    }

    override fun u(call: e, bytesRead: Long) {
        timings[call]?.endTime = bytesRead
    }

    override fun c(call: e) = reportRequest(call)

    override fun f(call: e) = reportRequest(call)

    override fun e(call: e) {
        timings[call] = BriveRex(startTime = clock())
    }

    override fun d(call: e, ioe: IOException) = reportRequest(call)

    override fun load(client: Client) {
        session = client
    }

    override fun unload() {
        session = null
    }

    private fun reportRequest(call: e) {
        // Without a Client from load nothing is reported, and the timing stays in the map.
        val client = session ?: return
        // Removing the entry means a second report for the same call finds nothing and returns.
        val timing = timings.remove(call) ?: return
        // When m_2.a(client) is true, the entry is still removed but no breadcrumb is left.
        if (m_2.a(client)) return
        val mapped = BriveRexMapper.resolve(timing)
        client.leaveBreadcrumb(mapped.message, createMetadata(client, call, timing, mapped, clock()), BreadcrumbType.REQUEST)
    }

    fun createMetadata(
        client: Client,
        call: e,
        timing: BriveRex,
        mapped: ModelLoader,
        endTime: Long,
    ): Map<String, Any?> {
        val request = call.d()
        // The duration is the endTime argument minus startTime, e.g. a start at 1000 and a report
        // at 1250 give 250.
        val metadata = mutableMapOf<String, Any?>(
            StringLookup.a(18645) to request.g(),
            StringLookup.a(18646) to buildUrl(request),
            StringLookup.a(18647) to (endTime - timing.startTime),
            StringLookup.a(18648) to timing.ttfbMillis,
        )
        val queryParams = buildQueryParams(request)
        if (queryParams.isNotEmpty()) {
            metadata[StringLookup.a(18649)] = queryParams
        }
        // Results mapped to ERROR leave out the endTime and httpCode entries.
        if (mapped != ModelLoader.ERROR) {
            metadata[StringLookup.a(18650)] = timing.endTime
            metadata[StringLookup.a(18651)] = timing.httpCode
        }
        return metadata.toMap()
    }

    // Rebuilds the request URL with every query parameter removed.
    private fun buildUrl(request: B): String {
        val url = request.j()
        val original = url.k()
        url.p().forEach(original::q)
        return original.c().toString()
    }

    private fun buildQueryParams(request: B): Map<String, Any> =
        request.j().run {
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
