// Stand-in for the shrunk name of Play services' FusedLocationProviderClient (p2.c), which no
// published jar holds under this name: each call goes to the real client of
// play-services-location, and its result comes back as the app's own app.tasks.Task.
package p2

import android.location.Location
import app.tasks.ErrorListener
import app.tasks.Task
import com.google.android.gms.location.FusedLocationProviderClient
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

    private fun forward(task: com.google.android.gms.tasks.Task<Location>): Task<Location?> {
        val result = ErrorListener<Location?>()
        task.addOnSuccessListener { result.setResult(it) }
            .addOnFailureListener { result.setException(it) }
            .addOnCanceledListener { result.setCanceled() }
        return result
    }
}
