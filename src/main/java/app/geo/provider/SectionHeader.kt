package app.geo.provider

/** Tells whether the device's location services are switched on. */
internal interface SectionHeader {
  val isLocationEnabled: Boolean
}
