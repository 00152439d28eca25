/*
 * Decodes JSON text into a ProductCardHolder using the shared JsonProvider configuration.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.ProductCardHolder

object BodyJsonDecoder2 {
    fun decodeBody(text: String): ProductCardHolder = JsonProvider.json.decodeFromString(ProductCardHolder.serializer(), text)
}
