/*
 * Exposes the client's postUnit call as this class's only operation.
 */
package app.network6

import app.api2.FlowApiClient2

class ObservingFlows(private val source: FlowApiClient2 = FlowApiClient2()) {
    fun observeAll() = source.postUnit()
}
