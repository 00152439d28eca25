package app.preferences

interface FlagSource {
    fun isEnabled(): Boolean

    /**
     * Suspends until the stored value is read.
     */
    suspend fun load(): String?

    suspend fun lookup(string: String)
}
