package app.prefs

/**
 * Stores one point in time, in epoch seconds.
 */
interface TimestampRepository {
    fun getTimestamp(): Long?

    fun setTimestamp(value: Long)
}
