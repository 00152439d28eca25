package app.api2

import api.client.core.JsonProvider
import app.model10.Flag

/**
 * Utility object for encoding requests
 */
object RequestEncoder {
    /**
     * Uses the JsonProvider instance shared by the other encoders here.
     */
    fun encode(value: Flag): String {
        return JsonProvider.json().encodeToString(Flag.serializer(), value)
    }
}
