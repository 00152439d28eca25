/*
 * Connects an image cache to Android memory callbacks and to a Monitor whose connected state it
 * records. Trim and low-memory callbacks are passed on to the cache, and state changes update the
 * connected flag. The cache is held weakly, and any callback that finds it collected releases this
 * object, which unregisters the callbacks and shuts the monitor down. Callbacks arrive only after
 * register has been called, and release does its work at most once.
 */
package app.core

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import app.image.ImageCache
import app.monitor.Monitor
import app.monitor.MonitorFactory
import app.monitor.NoopMonitor
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

public class ComponentMemoryMonitor(
    imageCache: ImageCache,
    private val context: Context,
    enabled: Boolean,
) : ComponentCallbacks2, Monitor.MonitorListener {
    /**
     * Held weakly so this object does not keep the cache alive, and each callback checks get()
     * before using it.
     */
    private val owner = WeakReference(imageCache)
    private val monitor: Monitor
    @Volatile
    private var connected: Boolean
    private val released = AtomicBoolean(false)

    init {
        // With enabled false a NoopMonitor is used, so monitor always has a value and release can
        // shut it down without a check.
        if (enabled) {
            imageCache.ensureOpen()
            monitor = MonitorFactory.create(context, this, null)
        } else {
            monitor = NoopMonitor()
        }
        // The initial state is read once here, and later changes arrive through onStateChanged.
        connected = monitor.isConnected()
    }

    override fun onStateChanged(connected: Boolean) {
        val cache = owner.get()
        if (cache == null) {
            release()
            return
        }
        cache.ensureOpen()
        this.connected = connected
    }

    public val isConnected: Boolean
        get() = connected

    public fun register() {
        context.registerComponentCallbacks(this)
    }

    public fun release() {
        // getAndSet lets only the first caller continue, so several callbacks that find the cache
        // gone unregister and shut down only once.
        if (released.getAndSet(true)) {
            return
        }
        context.unregisterComponentCallbacks(this)
        monitor.shutdown()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (owner.get() == null) {
            release()
        }
    }

    /**
     * Low memory is handled as the most severe trim level.
     */
    override fun onLowMemory() {
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    override fun onTrimMemory(level: Int) {
        val cache = owner.get()
        if (cache == null) {
            release()
            return
        }
        // ensureOpen runs before every trim, as it does in onStateChanged.
        cache.ensureOpen()
        cache.trimMemory(level)
    }

    public companion object Factory
}
