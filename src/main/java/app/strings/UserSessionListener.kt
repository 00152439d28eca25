/*
 * Declares a forced-session-close callback; the companion's first initialization runs
 * NativeLoader.init once.
 */
package app.strings

interface UserSessionListener {

    fun userSessionClosedForcefully()

    companion object {
        private val begin = begin()

        private fun begin() : Boolean {
            NativeLoader.init()

            return true
        }
    }

}
