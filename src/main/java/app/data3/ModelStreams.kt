package app.data3

import api.client.core.ApiResponse
import app.api2.ModelUnwrappingFlow
import app.model10.TaskFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The models of a RemoteClient stream, as the repositories here read them: a failed Result is
 * thrown, and each response goes through [ModelUnwrappingFlow].
 */
internal fun Flow<Result<ApiResponse>>.models(): Flow<TaskFlow> = ModelUnwrappingFlow(map { it.getOrThrow() })
