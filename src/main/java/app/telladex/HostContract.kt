package app.telladex

/**
 * Contract between the telladex screens and the screens that host them.
 */
object HostContract {
    /**
     * Marks a screen that hosts a telladex screen. The host screens implement it next to their
     * view models' own host interfaces; nothing is called through it.
     */
    interface Host
}
