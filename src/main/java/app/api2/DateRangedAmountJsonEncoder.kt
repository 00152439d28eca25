/*
 * Serializes a DateRangedAmount to JSON text with the shared JsonProvider settings. It can also be
 * passed as a (DateRangedAmount) -> String function.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.DateRangedAmount

internal object DateRangedAmountJsonEncoder : (DateRangedAmount) -> String {

    fun encode(value: DateRangedAmount): String {
        val json = JsonProvider.json
        return json.encodeToString(DateRangedAmount.serializer(), value)
    }

    override fun invoke(value: DateRangedAmount): String = encode(value)
}
