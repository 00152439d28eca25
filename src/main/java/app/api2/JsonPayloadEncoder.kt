/*
 * Serializes a BooleanFlag to JSON text with the shared JsonProvider.json settings.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.BooleanFlag

public object JsonPayloadEncoder {
    public fun encode(booleanFlag: BooleanFlag): String = JsonProvider.json.encodeToString(BooleanFlag.serializer(),booleanFlag)
}
