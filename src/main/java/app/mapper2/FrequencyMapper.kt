/*
 * Converts the API's StringValue5 recurrence into the domain Frequency; ProductMapper.toRecurrence
 * performs the reverse mapping.
 */
package app.mapper2

import app.domain.Frequency
import app.endpoint.ErrorFormatter
import app.model10.StringValue5

internal object FrequencyMapper {

    fun mapFrequency(
        value: StringValue5
    ): Frequency {
        return when (value) {
            StringValue5.DefaultValue -> Frequency.MONTHLY
            StringValue5.NoneValue -> Frequency.ONETIME
            is StringValue5.CustomValue -> {
                // Unrecognised custom values are logged and mapped to UNKNOWN instead of throwing.
                app.endpoint.Log.rootTree.warn(
                    ErrorFormatter.formatSimpleError(StringValue5::class, value.value)
                )
                Frequency.UNKNOWN
            }
        }
    }
}
