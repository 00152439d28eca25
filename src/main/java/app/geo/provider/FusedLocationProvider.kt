/*
 * Subscribes to periodic location results through the client built in start and keeps the newest
 * one as Metadata, which getLocation returns. In start, a client and a callback are created. If
 * availability is reported, the client is asked once for an immediate location, and the callback
 * is registered for repeating updates. Both paths pass each Location to notifyLocation, which logs
 * flags, stores the Metadata and then invokes the soft-referenced listener. stop unregisters the
 * callback and drops the client and callback, but the stored location stays until setLocation
 * overwrites it.
 */
package app.geo.provider

import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Looper
import androidx.core.content.PermissionChecker
import app.logging4.CrashLogger
import app.strings.StringLookup
import app.tasks.TaskExecutors
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import java.lang.ref.SoftReference
import location.permission.Metadata

internal class FusedLocationProvider(
  private val context: Context,
  private val settings: BookingSettings
) : PairFieldSpec {

  /**
   * Non-null only between a successful start and the next stop; stop reads it to unregister.
   */
  private var callback: p2.f_2? = null
  private var client: p2.c? = null
  private var lastLocation: Metadata? = null

  override fun getLocation(): Metadata? {
    return lastLocation
  }

  override fun start(
    reference: SoftReference<(Metadata) -> Unit>,
    onError: (Throwable) -> Unit
  ) {
    try {
      client = p2.g_2.a(context)
      callback =
        object : p2.f_2() {
          override fun b(result: LocationResult) {
            val loc = result.lastLocation
            // A result without a location reports nothing.
            if (loc != null) {
              notifyLocation(loc, reference)
            }
          }
        }
      val request =
        LocationRequest.create().apply {
          // Lower accuracy priority when fine location is not granted
          setPriority(if (isPermissionDenied) 102 else 100)
          // Interval and fastest interval are both 500 ms, so updates are not requested faster
          // than that.
          setInterval(UPDATE_INTERVAL_MS)
          setFastestInterval(UPDATE_INTERVAL_MS)
          setMaxWaitTime(WAIT_FOR_ACCURATE_LOCATION_DURATION_MS)
        }
      client?.run {
        // The one-off request runs only when availability says a location is available, and its
        // result is delivered on TaskExecutors.listenerExecutor.
        i().addOnSuccessListener { availability: LocationAvailability ->
          if (availability.isLocationAvailable) {
            g().addOnSuccessListener(TaskExecutors.listenerExecutor) {
              // stop sets callback to null, so a result that arrives after stop is dropped.
              if (it != null && callback != null) {
                notifyLocation(it, reference)
              }
            }
          }
        }
      }
      // Registering on the main looper means the callback's b runs on the main thread.
      callback?.run { client?.e(request, this, Looper.getMainLooper()) }
    } catch (exception: Exception) {
      // Clears whatever client or callback was already built before reporting the failure.
      stop()
      onError(exception)
    }
  }

  private fun notifyLocation(
    location: Location,
    reference: SoftReference<(Metadata) -> Unit>
  ) {
    // If the listener has been reclaimed, the location is still logged and stored, and only the
    // invocation is skipped.
    val loadLocationCallback = reference.get()

    val metadata = Metadata(location.latitude, location.longitude)

    // Mocked, network location and permission denied, in the order logSettings declares its flags.
    CrashLogger.logSettings(
      isMockLocation(location),
      settings.hasNetworkLocation,
      isPermissionDenied
    )

    // Stored before the listener runs, so getLocation called from inside the listener already sees
    // this value.
    setLocation(metadata)

    loadLocationCallback?.invoke(metadata)
  }

  /**
   * Evaluated again on every read, so a permission change takes effect on the next request or
   * location.
   */
  private val isPermissionDenied: Boolean
    get() = PermissionChecker.checkSelfPermission(context, StringLookup.get(45640)) !=
      PackageManager.PERMISSION_GRANTED

  private fun isMockLocation(location: Location?): Boolean {
    return if (location != null) {
      // API 31 and above use isMock; older releases use isFromMockProvider.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) location.isMock
      else location.isFromMockProvider
    } else false
  }

  fun setLocation(location: Metadata?) {
    this.lastLocation = location
  }

  override fun stop() {
    val localCallback = callback
    if (localCallback != null) {
      // The removal result is ignored.
      client
        ?.d(localCallback)
        ?.addOnSuccessListener { }
    }
    // Cleared whether or not removal succeeded.
    callback = null
    client = null
  }

  private companion object {
    private const val UPDATE_INTERVAL_MS = 500L
    private const val WAIT_FOR_ACCURATE_LOCATION_DURATION_MS = 200L
  }
}
