/*
 * Wraps a plain string in a BindingToken and submits it through the client.
 */
package app.network6

import app.api2.FlowApiClient2
import app.model10.BindingToken

class QueryFlows(private val source: FlowApiClient2 = FlowApiClient2()) {
    fun query(token: String) = source.submit(BindingToken(token))
}
