/*
 * A session-closed callback whose companion stores the result of NativeLoader.init().
 */
package app.strings

interface SessionListener {

    companion object {
        private val begin = NativeLoader.init()
    }

    fun userSessionClosed()
}
