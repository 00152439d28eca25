package app.geo.provider

import java.lang.ref.SoftReference
import location.permission.Metadata

/** A source of location updates that can be started and stopped. */
internal interface PairFieldSpec {
  /** The last location received, or null before the first one. */
  fun getLocation(): Metadata?

  /** Starts updates; each location goes to [reference]'s listener, any failure to [onError]. */
  fun start(reference: SoftReference<(Metadata) -> Unit>, onError: (Throwable) -> Unit)

  /** Stops updates; no listener is called after this. */
  fun stop()
}
