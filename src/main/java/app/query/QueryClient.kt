/*
 * Turns a search token into a SwitchToMobileRequest and passes it to RequestFlows2's stream fetch.
 */
package app.query

import app.api2.RequestFlows2
import app.model10.SwitchToMobileRequest

/**
 * Builds its own RequestFlows2 unless one is passed in.
 */
class QueryClient(
    private val client: RequestFlows2 = RequestFlows2(),
) {
    fun search(token: String) = client.fetchSwitchToMobileStream(SwitchToMobileRequest(token))
}
