/*
 * Posts the token wrapped in BindingToken and exposes each response as an AppBinding, or null when
 * it has another type.
 */
package app.network6

import app.api2.FlowApiClient2
import app.model10.AppBinding
import app.model10.BindingToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RemoteStatusSource(
    private val client: FlowApiClient2 = FlowApiClient2()
) {
    fun fetchStatus(token: String): Flow<AppBinding?> {
        return client.postRecord(BindingToken(token)).map { it as? AppBinding }
    }
}
