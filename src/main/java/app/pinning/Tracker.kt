package app.pinning

/**
 * Counts the in-app message screens shown in the current session; cleared on logout.
 */
class Tracker {
    /** How many screens were tracked since the last [clear]. */
    var trackedCount: Int = 0
        private set

    /** Records one shown screen. */
    fun track() {
        trackedCount++
    }

    /** Forgets what was tracked. */
    fun clear() {
        trackedCount = 0
    }
}
