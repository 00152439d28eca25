/*
 * Routes log calls through a root tree that passes each call to every tree planted in it, and each
 * planted tree builds the final text for its own log implementation. A short alias such as e or d
 * calls a priority method, which the root overrides to loop over its current snapshot of planted
 * trees. In each planted tree, logWithTag takes the thread's pending tag and checks isLoggable. It
 * then formats the arguments, adds any stack trace and calls log. A tag set through tag reaches
 * only the trees planted before that call.
 */
package app.logging

import android.util.Log
import app.strings.StringLookup
import java.io.PrintWriter
import java.io.StringWriter

/** A logging facade that forwards every call to all planted trees. */
abstract class AppLog {

  abstract class LogTree {

    // Tag for the next log call on this thread; cleared once it is read.
    internal val tagHolder = ThreadLocal<String>()

    open fun debug(message: String?, vararg args: Any?) = logWithTag(Log.DEBUG, null, message, *args)

    open fun debug(t: Throwable?) = logWithTag(Log.DEBUG, t, null)

    open fun debug(t: Throwable?, message: String?, vararg args: Any?) =
        logWithTag(Log.DEBUG, t, message, *args)

    open fun error(message: String?, vararg args: Any?) = logWithTag(Log.ERROR, null, message, *args)

    open fun error(t: Throwable?) = logWithTag(Log.ERROR, t, null)

    open fun error(t: Throwable?, message: String?, vararg args: Any?) =
        logWithTag(Log.ERROR, t, message, *args)

    protected open fun formatMessage(message: String, args: Array<out Any?>): String =
        String.format(message, *args)

    protected open fun isLoggable(priority: Int): Boolean = true

    protected open fun isLoggable(tag: String?, priority: Int): Boolean = isLoggable(priority)

    /**
     * Returns the pending tag and removes it, so each tag applies to at most one call per tree.
     */
    internal open fun consumeTag(): String? = tagHolder.get()?.also { tagHolder.remove() }

    open fun info(message: String?, vararg args: Any?) = logWithTag(Log.INFO, null, message, *args)

    abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)

    open fun warn(message: String?, vararg args: Any?) = logWithTag(Log.WARN, null, message, *args)

    open fun warn(t: Throwable?) = logWithTag(Log.WARN, t, null)

    open fun warn(t: Throwable?, message: String?, vararg args: Any?) =
        logWithTag(Log.WARN, t, message, *args)

    /** [debug] under the short names some callers use. */
    fun d(message: String?, vararg args: Any?) = debug(message, *args)

    fun p(message: String?) = debug(message)

    /** [error] under the short names some callers use. */
    fun e(t: Throwable?) = error(t)

    fun e(message: String?, vararg args: Any?) = error(message, *args)

    fun e(t: Throwable?, message: String?, vararg args: Any?) = error(t, message, *args)

    fun logError(t: Throwable?, message: String?, vararg args: Any?) = error(t, message, *args)

    fun logError(message: String?, vararg args: Any?) = error(message, *args)

    /** Logs a fault the app met and carried on from, such as a value it doesn't know. */
    fun log(message: String?) = error(message)

    fun log(t: Throwable?, message: String?, vararg args: Any?) = error(t, message, *args)

    infix fun report(message: String?) = error(message)

    fun logEvent(t: Throwable?) = error(t)

    fun report(t: Throwable?) = error(t)

    private fun logWithTag(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
      // The tag is consumed before the loggability check and before the empty-message return, so a
      // call that is filtered out or dropped still clears it.
      val tag = consumeTag()
      if (!isLoggable(tag, priority)) return

      // With no message, a throwable on its own becomes the message as its stack trace, and with
      // neither nothing is logged.
      val finalMessage = if (message.isNullOrEmpty()) {
          if (t == null) {
              return
          }
          stackTraceToString(t)
      } else {
          // Formatting runs only when there are arguments, so a message like "100%" with none is
          // passed through as it is. "x=%d" with 5 becomes "x=5", and a throwable then adds a
          // newline and its stack trace.
          var formatted = if (args.isNotEmpty()) formatMessage(message, args) else message
          if (t != null) {
              formatted += "\n${stackTraceToString(t)}"
          }
          formatted
      }

      log(priority, tag, finalMessage, t)
    }

    /**
     * Prints the stack trace into an in-memory buffer and flushes before reading it, so the
     * returned text is complete.
     */
    private fun stackTraceToString(t: Throwable): String {
        val sw = StringWriter(256)
        val pw = PrintWriter(sw, /* autoFlush = */ false)
        t.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }
  }

  /** Root tree that forwards every call to all planted trees. */
  companion object RootTree : LogTree() {
      /**
       * Guarded by its own lock and copied into logTreeArray after each change.
       */
      private val logTrees = ArrayList<LogTree>()

      /** The root tree itself, under the names its callers reach it by. */
      val rootTree: RootTree get() = this

      val logger: RootTree get() = this

      val Logger2: RootTree get() = this

      val Trees: RootTree get() = this

      /**
       * Readers loop over this snapshot without locking. Because plant swaps in a new array, a
       * loop already running keeps the trees it started with.
       */
      @Volatile
      private var logTreeArray = arrayOf<LogTree>()

      override fun debug(message: String?, vararg args: Any?) {
          for (tree in logTreeArray) {
              tree.debug(message, *args)
          }
      }

      override fun debug(t: Throwable?) {
          for (tree in logTreeArray) {
              tree.debug(t)
          }
      }

      override fun debug(t: Throwable?, message: String?, vararg args: Any?) {
          for (tree in logTreeArray) {
              tree.debug(t, message, *args)
          }
      }

      override fun error(message: String?, vararg args: Any?) {
          for (tree in logTreeArray) {
              tree.error(message, *args)
          }
      }

      override fun error(t: Throwable?) {
          for (tree in logTreeArray) {
              tree.error(t)
          }
      }

      override fun error(t: Throwable?, message: String?, vararg args: Any?) {
          for (tree in logTreeArray) {
              tree.error(t, message, *args)
          }
      }

      override fun info(message: String?, vararg args: Any?) {
          for (tree in logTreeArray) {
              tree.info(message, *args)
          }
      }

      /**
       * Not reached through the root's own overrides, which forward to the planted trees instead
       * of formatting.
       */
      override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
          throw AssertionError()
      }

      override fun warn(message: String?, vararg args: Any?) {
          for (tree in logTreeArray) {
              tree.warn(message, *args)
          }
      }

      override fun warn(t: Throwable?) {
          for (tree in logTreeArray) {
              tree.warn(t)
          }
      }

      override fun warn(t: Throwable?, message: String?, vararg args: Any?) {
          for (tree in logTreeArray) {
              tree.warn(t, message, *args)
          }
      }

      /** [plant] under the name the crash reporter uses. */
      fun addTree(tree: LogTree) = plant(tree)

      /**
       * Planting the root into itself is refused. The same tree planted twice is kept twice and
       * gets each call twice.
       */
      fun plant(tree: LogTree) {
          require(tree !== this) { StringLookup.decode(7846) }
          synchronized(logTrees) {
              logTrees.add(tree)
              logTreeArray = logTrees.toTypedArray()
          }
      }

      @JvmStatic
      fun tag(tag: String): LogTree {
          // Sets the tag for this thread on each tree planted so far and returns the root, so
          // tag("Net").debug(...) goes out with that tag.
          for (tree in logTreeArray) {
              tree.tagHolder.set(tag)
          }
          return this
      }
  }
}
