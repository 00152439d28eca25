// Stand-in for a shrunk logging facade (package Ak, class a_2) that no published jar holds under
// this name: its shared instance `a` writes each message to the Android debug log.
package Ak

import android.util.Log

/** A debug logger. */
class a_2 private constructor() {
    /** Writes [message] to the debug log. */
    fun a(message: String) {
        Log.d(a_2::class.java.name, message)
    }

    companion object {
        /** The shared logger. */
        @JvmField
        val a = a_2()
    }
}
