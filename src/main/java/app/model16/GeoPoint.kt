package app.model16

import android.location.Location

/**
 * The Location constructor keeps only latitude and longitude; all other Location data is dropped.
 */
data class GeoPoint(val latitude: Double, val longitude: Double) {

    /**
     * Initializes the geographical location with location provided by the
     * default framework.
     */
    constructor(location: Location) : this(location.latitude, location.longitude)

}
