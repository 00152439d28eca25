package app.logging

import android.util.Log

/**
 * The app's log under the name `Logging`: every call goes to [AppLog]'s root tree, which forwards
 * it to the planted trees. `Logging.AppLog` is the same log for the callers that name it so.
 */
object Logging : RootForwarder() {

    object AppLog : RootForwarder() {
        /** The root tree with [tag] set for the next call on this thread. */
        @JvmStatic
        fun tagged(tag: String): app.logging.AppLog.LogTree = app.logging.AppLog.tag(tag)
    }
}

/** A tree that hands each formatted line to [AppLog]'s root tree at the same level. */
abstract class RootForwarder : AppLog.LogTree() {

    val rootTree: AppLog.RootTree get() = AppLog.RootTree

    val Logger2: AppLog.RootTree get() = AppLog.RootTree

    /** The root tree, under the name the error mapper reaches it by. */
    val logger: AppLog.RootTree get() = AppLog.RootTree

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        when (priority) {
            Log.ERROR -> AppLog.error(t, message)
            Log.WARN -> AppLog.warn(t, message)
            Log.INFO -> AppLog.info(message)
            else -> AppLog.debug(t, message)
        }
    }
}
