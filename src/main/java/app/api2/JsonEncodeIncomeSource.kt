/*
 * Serializes an IncomeSource to JSON text with the shared JsonProvider settings; invoke forwards
 * to encode.
 */
package app.api2

import app.model10.IncomeSource
import api.client.core.JsonProvider

object JsonEncodeIncomeSource : (IncomeSource) -> String {
    fun encode(incomeSource: IncomeSource): String = JsonProvider.json().encodeToString(IncomeSource.serializer(), incomeSource)
    override fun invoke(p1: IncomeSource): String = encode(p1)
}
