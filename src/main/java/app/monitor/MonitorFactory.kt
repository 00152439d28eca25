package app.monitor

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import androidx.core.content.ContextCompat
import app.logging.AppLog
import app.network4.isOnline

object MonitorFactory {

    /**
     * A [Monitor] of the device's network that calls [listener] on the callback thread whenever a
     * network comes or goes. Without a connectivity service, or when registering fails (the
     * failure goes to [logger]), a [NoopMonitor].
     */
    fun create(context: Context, listener: Monitor.MonitorListener, logger: AppLog.LogTree?): Monitor {
        val manager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
            ?: return NoopMonitor()
        return try {
            NetworkMonitor(manager, listener)
        } catch (e: Exception) {
            logger?.error(e)
            NoopMonitor()
        }
    }
}

@SuppressLint("MissingPermission")
private class NetworkMonitor(
    private val manager: ConnectivityManager,
    private val listener: Monitor.MonitorListener,
) : Monitor {

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = listener.onStateChanged(isConnected())

        override fun onLost(network: Network) = listener.onStateChanged(isConnected())
    }

    init {
        // As in app.network4: before API 24 a callback for a default request stands in for the
        // default-network callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            manager.registerDefaultNetworkCallback(callback)
        } else {
            manager.registerNetworkCallback(NetworkRequest.Builder().build(), callback)
        }
    }

    override fun isConnected(): Boolean = manager.isOnline()

    override fun shutdown() = manager.unregisterNetworkCallback(callback)
}
