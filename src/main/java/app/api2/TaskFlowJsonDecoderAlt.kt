package app.api2

import app.model10.TaskFlow
import api.client.core.JsonProvider

/**
 * JSON decoder for [TaskFlow]
 */
object TaskFlowJsonDecoderAlt {

    /**
     * Decodes a [TaskFlow] from a JSON string
     * @param response JSON response body
     */
    fun decode(response: String): TaskFlow {
        // Any parse failure propagates to the caller; there is no fallback value here.
        return JsonProvider.json().decodeFromString(TaskFlow.serializer(), response)
    }
}
