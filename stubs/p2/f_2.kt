// Stand-in for the shrunk name of Play services' LocationCallback (p2.f_2), which no published jar
// holds under this name: it carries a real LocationCallback of play-services-location that hands
// each result to b, and p2.c registers that real callback with the fused client.
package p2

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

/** Receives location results from the fused location provider. */
abstract class f_2 {
    /** Called with each location result. */
    open fun b(result: LocationResult) {}

    /** The real callback registered with the client; it forwards to [b]. */
    internal val callback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            b(result)
        }
    }
}
