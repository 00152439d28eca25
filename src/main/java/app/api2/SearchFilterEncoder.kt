/*
 * Serializes a SearchFilter to JSON text using the shared configuration from JsonProvider.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.SearchFilter

object SearchFilterEncoder {
    fun encode(request: SearchFilter): String {
        return JsonProvider.json().encodeToString(SearchFilter.serializer(), request)
    }
}
