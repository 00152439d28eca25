/*
 * Parses JSON text into an ItemPage using JsonProvider's shared configuration.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.ItemPage

object ItemPageDecoder {
    fun decode(payload: String): ItemPage {
        return JsonProvider.json().decodeFromString(ItemPage.serializer(), payload)
    }
}
