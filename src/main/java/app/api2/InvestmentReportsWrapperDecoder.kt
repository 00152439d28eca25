/*
 * Parses JSON text into an InvestmentReportsWrapper with JsonProvider's shared configuration.
 * Malformed input throws.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.InvestmentReportsWrapper

object InvestmentReportsWrapperDecoder {
    fun decode(payload: String): InvestmentReportsWrapper {
        return JsonProvider.json().decodeFromString(InvestmentReportsWrapper.serializer(), payload)
    }
}
