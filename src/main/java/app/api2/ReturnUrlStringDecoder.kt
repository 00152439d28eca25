/*
 * Parses a JSON string into a ReturnUrl using the shared JsonProvider serializer settings.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.ReturnUrl

internal object ReturnUrlStringDecoder {
    fun decodeReturnUrlAlt(response: String): ReturnUrl = JsonProvider.json().decodeFromString(ReturnUrl.serializer(), response)
}
