// Stand-in for the shrunk name of Play services' FusedLocationProviderClient (p2.c), which no
// published jar holds under this name: each call goes to the real client of
// play-services-location, and its result comes back as the app's own app.tasks.Task.
package p2

import android.location.Location
import android.os.Looper
import app.tasks.ErrorListener
import app.tasks.Task
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.CancellationTokenSource

/** Reads the device location through the fused location provider. */
class c(private val client: FusedLocationProviderClient) {

    /** The last known location; null when the provider has none. */
    fun g(): Task<Location?> = forward(client.lastLocation)

    /** A fresh location at [priority]; the request is dropped once [token] completes as canceled. */
    fun f(priority: Int, token: Task<Void>): Task<Location?> {
        val source = CancellationTokenSource()
        token.addOnCanceledListener { source.cancel() }
        return forward(client.getCurrentLocation(priority, source.token))
    }

    /** Whether locations are currently available, as the real client's task. */
    fun i(): com.google.android.gms.tasks.Task<LocationAvailability> = client.locationAvailability

    /** Registers [callback] for updates of [request], delivered on [looper]. */
    fun e(request: LocationRequest, callback: f_2, looper: Looper): com.google.android.gms.tasks.Task<Void> =
        client.requestLocationUpdates(request, callback.callback, looper)

    /** Removes the updates registered for [callback]. */
    fun d(callback: f_2): com.google.android.gms.tasks.Task<Void> =
        client.removeLocationUpdates(callback.callback)

    private fun forward(task: com.google.android.gms.tasks.Task<Location>): Task<Location?> {
        val result = ErrorListener<Location?>()
        task.addOnSuccessListener { result.setResult(it) }
            .addOnFailureListener { result.setException(it) }
            .addOnCanceledListener { result.setCanceled() }
        return result
    }
}
