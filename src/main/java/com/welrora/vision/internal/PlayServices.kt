package com.welrora.vision.internal

/**
 * Whether Google Play services are available, read by the ML Kit detector's failure listener to
 * tell a missing Play services install from other detection failures.
 */
internal fun interface PlayServices {
    /** True when Play services are available. */
    fun get(): Boolean
}
