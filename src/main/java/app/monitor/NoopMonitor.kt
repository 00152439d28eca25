package app.monitor

/** The monitor used when monitoring is off: it watches nothing and reports connected. */
class NoopMonitor : Monitor {

    override fun isConnected(): Boolean = true

    override fun shutdown() = Unit
}
