/*
 * Converts a GeoPoint to Coordinates, storing latitude and longitude as strings.
 */
package app.mapping3

import app.model10.Coordinates
import app.model16.GeoPoint

object LocationMapper {
    fun toCoordinates(location: GeoPoint): Coordinates = Coordinates(
        location.latitude.toString(),
        location.longitude.toString()
    )
}
