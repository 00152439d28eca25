package location.permission

import app.model16.GeoPoint

/** A device location, as the location providers and scan results carry it: a [GeoPoint]. */
typealias Metadata = GeoPoint
