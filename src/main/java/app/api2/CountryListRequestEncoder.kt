/*
 * Encodes a CountryList as JSON text using JsonProvider's shared Json instance, with invoke
 * delegating to encode so it works as a function.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.CountryList

object CountryListRequestEncoder : (CountryList) -> String {
    fun encode(countryList: CountryList): String {
        return JsonProvider.json.encodeToString(CountryList.serializer(), countryList)
    }

    override fun invoke(countryList: CountryList): String {
        return encode(countryList)
    }
}
