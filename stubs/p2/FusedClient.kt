// Part of the stand-in for the shrunk Play services fused location client (p2.c): the client that
// p2.g_2 hands out, sending each call to the real FusedLocationProviderClient of
// play-services-location.
package p2

import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task

/** The fused location client of play-services-location, under the shrunk member names of [c]. */
class FusedClient(private val client: FusedLocationProviderClient) : c {

    override fun d(callback: f_2): Task<Void> = client.removeLocationUpdates(callback.callback)

    override fun e(request: LocationRequest, callback: f_2, looper: Looper): Task<Void> =
        client.requestLocationUpdates(request, callback.callback, looper)

    override fun f(priority: Int, cancellationToken: CancellationToken): Task<Location> =
        client.getCurrentLocation(priority, cancellationToken)

    override fun g(): Task<Location> = client.lastLocation

    override fun i(): Task<LocationAvailability> = client.locationAvailability
}
