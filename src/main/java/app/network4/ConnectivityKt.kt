/*
 * Reports whether the device has a usable network, both as a one-off check and as a Flow of
 * Boolean updates. observeNetwork registers a NetworkStateCallback that pushes true on onAvailable
 * and false on onLost into the callbackFlow's channel. It also sends one false when the device
 * starts offline. When collection stops, UnregisterCallback removes the callback.
 */
package app.network4

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun ConnectivityManager.isOnline(): Boolean = hasTransport()

/**
 * Yields false when there is no active network or it has no capabilities; otherwise true if any
 * one of the four listed transports is present.
 */
@SuppressLint("MissingPermission")
private fun ConnectivityManager.hasTransport(): Boolean =
    activeNetwork
        ?.let(::getNetworkCapabilities)
        ?.let { caps ->
            listOf(
                NetworkCapabilities.TRANSPORT_WIFI,
                NetworkCapabilities.TRANSPORT_CELLULAR,
                NetworkCapabilities.TRANSPORT_ETHERNET,
                NetworkCapabilities.TRANSPORT_BLUETOOTH
            ).any(caps::hasTransport)
        } ?: false

/**
 * The !! throws as soon as this is called if no ConnectivityManager service is returned, before
 * any flow exists.
 */
@SuppressLint("MissingPermission")
fun Context.observeConnectivity(): Flow<Boolean> = observeNetwork(
    manager = ContextCompat.getSystemService(this, ConnectivityManager::class.java)!!
)

fun observeNetwork(
    manager: ConnectivityManager
): Flow<Boolean> = callbackFlow {
    val callback = NetworkStateCallback(scope = this)

    // From API 24 only the system default network is tracked; below that a default-built
    // NetworkRequest is used, so callbacks arrive for each network matching it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        manager.registerDefaultNetworkCallback(callback)
    } else {
        manager.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            callback
        )
    }

    // The callback only reports changes, so report an initial offline state here.
    if (!manager.isOnline()) {
        trySendBlocking(false)
    }

    // Suspends until the collector cancels or the channel closes, then runs UnregisterCallback.
    awaitClose(UnregisterCallback(manager, callback))
}

private class UnregisterCallback(
    private val manager: ConnectivityManager,
    private val callback: NetworkStateCallback
) : () -> Unit {

    override operator fun invoke() {
        // An exception from unregistering is printed rather than rethrown, so closing the flow
        // does not propagate it.
        try {
            manager.unregisterNetworkCallback(callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

private class NetworkStateCallback(
    private val scope: ProducerScope<Boolean>
): ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // trySendBlocking blocks the callback thread while the channel buffer is full instead of
        // dropping the value.
        scope.trySendBlocking(true)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        scope.trySendBlocking(false)
    }
}
