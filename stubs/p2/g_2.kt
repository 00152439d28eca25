// Stand-in for the shrunk name of Play services' LocationServices (p2.g_2), which no published jar
// holds under this name: it hands out the real fused location client, as p2.c.
package p2

import android.content.Context
import com.google.android.gms.location.LocationServices

/** Entry point to the location APIs. */
object g_2 {
    /** The fused location client for [context]. */
    fun a(context: Context): c = FusedClient(LocationServices.getFusedLocationProviderClient(context))
}
