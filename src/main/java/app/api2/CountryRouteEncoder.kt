/*
 * Serializes a CountryRoute to JSON text with JsonProvider.json and its generated serializer.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.CountryRoute

public object CountryRouteEncoder {
    public fun encode(countryRoute: CountryRoute): String = JsonProvider.json.encodeToString(CountryRoute.serializer(),countryRoute)
}
