/*
 * Turns JSON text into a ProductBundle with the shared JSON settings; text that does not fit the
 * model throws.
 */
package api

import api.client.core.JsonProvider
import app.model10.ProductBundle

object ProductBundleDecoder : Function1<String, ProductBundle> {
    fun decode(raw: String): ProductBundle = JsonProvider.json().decodeFromString(ProductBundle.serializer(), raw)

    override fun invoke(p1: String): ProductBundle = decode(raw = p1)
}
