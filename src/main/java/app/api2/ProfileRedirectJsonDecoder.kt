/*
 * Parses a JSON string into a ProfileRedirect with the shared JsonProvider configuration;
 * malformed input throws.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.ProfileRedirect

internal object ProfileRedirectJsonDecoder {
    fun decodeProfileRedirect(response: String): ProfileRedirect = JsonProvider.json().decodeFromString(ProfileRedirect.serializer(), response)
}
