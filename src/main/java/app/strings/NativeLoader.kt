package app.strings

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Loads the native library behind [StringLookup]. Classes call [init] from their static
 * initializers so that the library is loaded before their first lookup or registration; only
 * the first call loads it, later calls return at once.
 */
object NativeLoader {

    /** File name (without lib prefix and .so suffix) of the native library. */
    private const val LIBRARY = "stringlookup"

    private val loaded = AtomicBoolean(false)

    /** Loads the native library on the first call. */
    @JvmStatic
    fun init() {
        if (loaded.compareAndSet(false, true)) {
            System.loadLibrary(LIBRARY)
        }
    }
}
