package app.geo.provider

/** Tells whether the active network gives the location provider something to go on. */
internal interface BookingSettings {
  val hasNetworkLocation: Boolean
}
