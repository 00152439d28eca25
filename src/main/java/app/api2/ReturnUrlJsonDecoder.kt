/*
 * Decodes a JSON string into a ReturnUrl through the shared JsonProvider.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.ReturnUrl

internal object ReturnUrlJsonDecoder {
    fun decodeReturnUrl(response: String): ReturnUrl = JsonProvider.json().decodeFromString(ReturnUrl.serializer(), response)
}
