package app.api2

import api.client.core.JsonProvider
import app.model10.RequestModel

internal object RequestModelJsonEncoder {
    /**
     * Json settings come from JsonProvider.json(), not from this encoder.
     */
    fun encodeRequestModel(payload: RequestModel): String = JsonProvider.json().encodeToString(RequestModel.serializer(), payload)
}
