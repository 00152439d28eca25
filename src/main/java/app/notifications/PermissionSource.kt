/*
 * Turns each item that the client's fetch flow emits into a PermissionState through
 * RecordCheckers.create, giving one state per item.
 */
package app.notifications

import app.api2.ApiRequestFlows
import app.checks.RecordCheckers
import app.domain.PermissionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PermissionSource(
    private val client: ApiRequestFlows = ApiRequestFlows()
) {
    fun observePermissions(): Flow<PermissionState> = client.fetchData().map { data ->
        RecordCheckers.create(data)
    }
}
