/*
 * Hands a device location to caller-supplied callbacks, preferring a result under an hour old and
 * otherwise requesting a new one. requestLocation checks two looked-up permission strings, then
 * attaches listeners to the task from g(). That task's success listener either reports its result
 * or starts a second task through f(). The second task's success, failure and cancellation reach
 * the same three callbacks.
 */
package identity.verification

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import android.os.SystemClock
import androidx.core.content.ContextCompat
import p2.c
import app.strings.StringIds
import app.strings.StringLookup
import app.tasks.b_2
import app.tasks.d
import app.tasks.f_2
import app.tasks.g_2
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.NANOSECONDS

object LocationFetcher {
    // A location is fresh while it is less than an hour old
    private fun Location.isLocationFresh(): Boolean {
        // Both clocks count from boot, so the difference is the fix's age in milliseconds, for
        // example 3,599,000 ms.
        val locationAge = SystemClock.elapsedRealtime() - NANOSECONDS.toMillis(this.elapsedRealtimeNanos)
        // toMinutes truncates, so an age of 59 min 59 s counts as fresh and exactly 60 min does
        // not.
        return MILLISECONDS.toMinutes(locationAge) < 60L
    }

    @SuppressLint("MissingPermission")
    fun requestLocation(
        context: Context,
        onLocationAvailable: g_2<in Location?>,
        onLocationRequestFailure: f_2,
        onLocationRequestCancelled: d,
        isHighAccuracyLocationRequire: Boolean,
    ) {
        val fusedLocationClient: c = p2.g_2.a(context)
        val cancellationTokenSource = b_2()

        // The loop returns at the first granted permission, so only one request chain starts even
        // if both are granted; if neither is granted, control reaches the failure call below.
        listOf(StringLookup.get(21514), StringLookup.get(21515)).forEach { permission ->
            if (ContextCompat.checkSelfPermission(context, permission) == PERMISSION_GRANTED) {
                // Request location and continue or request new location
                fusedLocationClient.g()
                    .addOnSuccessListener { lastLocation ->
                        if (lastLocation != null && lastLocation.isLocationFresh()) {
                            // Use location
                            onLocationAvailable.onSuccess(lastLocation)
                        } else {
                            // Request a new location
                            val priority = if (isHighAccuracyLocationRequire) {
                                100
                            } else {
                                102
                            }
                            // Reached for a null or stale result; the accuracy flag picks the
                            // priority passed to f() along with the token from
                            // cancellationTokenSource.
                            fusedLocationClient.f(priority, cancellationTokenSource.b())
                                .addOnSuccessListener(onLocationAvailable)
                                .addOnFailureListener(onLocationRequestFailure)
                                .addOnCanceledListener(onLocationRequestCancelled)
                        }
                    }
                    .addOnFailureListener(onLocationRequestFailure)
                    .addOnCanceledListener(onLocationRequestCancelled)
                return
            }
        }

        onLocationRequestFailure.onFailure(Exception(context.getString(StringIds.LOCATION_PERMISSION_ERROR)))
    }
}
