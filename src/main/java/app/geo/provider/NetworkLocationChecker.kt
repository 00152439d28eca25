/*
 * Reports hasNetworkLocation as true only when the capabilities of the active network include the
 * VPN transport. With no active network or no capabilities, it reports false.
 */
package app.geo.provider

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.strings.StringLookup

internal class NetworkLocationChecker(private val context: Context) : BookingSettings {

  override val hasNetworkLocation: Boolean
    get() {
      val connectivityManager =
        context.getSystemService(StringLookup.get(45401)) as ConnectivityManager
      val networkCapabilities =
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

      return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
    }
}
