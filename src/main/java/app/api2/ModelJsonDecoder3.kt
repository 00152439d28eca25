/*
 * Parses JSON text into a ProductCatalogue; decodeFromString throws on text that does not fit.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.ProductCatalogue

internal object ModelJsonDecoder3 {
    fun decode(content: String) =
        JsonProvider.json().decodeFromString(ProductCatalogue.serializer(), content)
}
