package app.core

/**
 * The switch [DownsampleFilter.isActive] reads.
 */
object BookingSettings {

    /**
     * Whether the switch is on for [accessMode]; nothing in the app turns it off, so it is on for
     * every mode, including none.
     */
    fun isEnabled(accessMode: AccessMode?): Boolean = true
}
