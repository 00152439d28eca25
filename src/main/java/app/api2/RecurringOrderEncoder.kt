/*
 * Serializes a RecurringOrder to JSON text using JsonProvider's shared configuration.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.RecurringOrder

object RecurringOrderEncoder {
    fun encode(request: RecurringOrder): String {
        return JsonProvider.json().encodeToString(RecurringOrder.serializer(), request)
    }
}
