package app.monitor

/** Watches whether the device is connected, and tells its [MonitorListener] when that changes. */
interface Monitor {

    fun isConnected(): Boolean

    /** Stops watching; the listener is not called afterwards. */
    fun shutdown()

    fun interface MonitorListener {
        fun onStateChanged(connected: Boolean)
    }
}
