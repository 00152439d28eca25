/*
 * Serializes a ProductRequest2 into a JSON string using the shared JsonProvider configuration.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.ProductRequest2

internal object ProductRequest2JsonEncoder {
    fun encodeProductRequest2(payload: ProductRequest2): String = JsonProvider.json().encodeToString(ProductRequest2.serializer(), payload)
}
