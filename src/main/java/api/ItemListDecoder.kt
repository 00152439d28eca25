/*
 * Parses JSON text into an ItemList with the shared JSON settings, and can be passed wherever a
 * function is expected.
 */
package api

import api.client.core.JsonProvider
import app.model10.ItemList

object ItemListDecoder : Function1<String, ItemList> {
    fun decode(raw: String): ItemList = JsonProvider.json().decodeFromString(ItemList.serializer(), raw)

    override fun invoke(p1: String): ItemList = decode(raw = p1)
}
