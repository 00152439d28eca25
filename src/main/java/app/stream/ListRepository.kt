package app.stream

import app.api2.ApiRequests2
import app.mapping18.ModelMappers
import app.model10.DeviceGroupList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Maps each device-group list the API emits to a list of domain items.
class ListRepository(private val api: ApiRequests2 = ApiRequests2()) {
    fun items(): Flow<List<Any>> = flow {
        // Each emission must be a DeviceGroupList; any other type throws ClassCastException inside
        // the flow.
        api.fetch().collect { wire ->
            val list = wire as DeviceGroupList
            emit(ModelMappers.toDomainList(list.deviceGroups))
        }
    }
}
