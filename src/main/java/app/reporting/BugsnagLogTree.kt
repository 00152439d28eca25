/*
 * Feeds log output into crash reports. Messages of warning priority and above are stamped, trimmed
 * of trailing stack lines and kept in a bounded buffer. Any throwable passed with them is sent to
 * the client with a severity matching the priority. attachRecentLines copies the buffered lines
 * into an event and must be registered as an error callback on the same client. The buffer and the
 * shared date formatter are each locked, as log can be called from several threads.
 */
package app.reporting

import android.util.Log
import app.config3.Locales
import app.logging.AppLog
import app.strings.StringLookup
import com.bugsnag.android.Client
import com.bugsnag.android.Event
import com.bugsnag.android.Severity
import java.text.DateFormat
import java.util.ArrayDeque

class BugsnagLogTree(private val client: Client) : AppLog.LogTree() {

    private val recentLines = ArrayDeque<String>(201)

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Verbose, debug and info calls return here, so only warn, error and other priorities such
        // as ASSERT are buffered or reported.
        if (priority in IGNORED_PRIORITIES) {
            return
        }

        // Unlisted priorities fall back to their number, e.g. Log.ASSERT gives "7".
        val level = when (priority) {
            Log.VERBOSE -> StringLookup.get(43314)
            Log.DEBUG -> StringLookup.get(43313)
            Log.INFO -> StringLookup.get(43312)
            Log.WARN -> StringLookup.get(43311)
            Log.ERROR -> StringLookup.get(43310)
            else -> priority.toString()
        }
        // DateFormat is not thread-safe, so the single companion formatter is locked while
        // formatting.
        val timestamp = synchronized(TIMESTAMP_FORMAT) { TIMESTAMP_FORMAT.format(System.currentTimeMillis()) }
        // This is only an initial capacity; the builder grows when the timestamp and level need
        // more room.
        val size = message.length + 16
        val line = StringBuilder(size)
            .append(timestamp)
            .append(' ')
            .append(level)
            .append(' ')
            .append(stripStackFrames(message))
            .toString()

        // Only the 200 most recent lines are kept.
        synchronized(recentLines) {
            // Capacity 201 leaves room for the 201st line, which is added before the oldest one is
            // removed.
            recentLines.addLast(line)
            if (recentLines.size > 200) {
                recentLines.removeFirst()
            }
        }

        if (t != null) {
            when (priority) {
                // Each severity callback returns true so the event is still sent; priorities other
                // than warn and error are reported as info.
                Log.WARN -> client.notify(t, ::setWarningSeverity)
                Log.ERROR -> client.notify(t, ::setErrorSeverity)
                else -> client.notify(t, ::setInfoSeverity)
            }
        }
    }

    /**
     * Adds one metadata entry per buffered line under a single section, keyed by its index with 0
     * the oldest, and returns true so the event is not dropped.
     */
    fun attachRecentLines(event: Event) = synchronized(recentLines) {
        recentLines.forEachIndexed { index, line ->
            event.addMetadata(StringLookup.get(43317), String.format(StringLookup.get(43318), index), line)
        }
        true
    }

    // Drops trailing lines that are blank or start with a tab.
    private fun stripStackFrames(str: String): String {
        // E.g. "Failed\n\tat A.b\n\tat C.d": indices 2 and 1 start with a tab and index 0 is kept,
        // giving "Failed". Tab lines in the middle of a message survive.
        val lines = str.split('\n')
        for (index in lines.indices.reversed()) {
            val line = lines[index]
            if (line.isNotBlank() && !line.startsWith('\t')) {
                return lines.take(index + 1).joinToString(StringLookup.get(43305))
            }
        }
        // Reached only when every line is blank or starts with a tab; joining an empty list gives
        // an empty string.
        return emptyList<String>().joinToString(StringLookup.get(43305))
    }

    companion object {

        private val IGNORED_PRIORITIES = listOf(Log.VERBOSE, Log.DEBUG, Log.INFO)

        private val TIMESTAMP_FORMAT = DateFormat.getDateTimeInstance(
            DateFormat.MEDIUM,
            DateFormat.LONG,
            Locales.thirdLocale,
        )

        private fun setErrorSeverity(event: Event) =
            event.setSeverity(Severity.ERROR).let { true }

        private fun setWarningSeverity(event: Event) =
            event.setSeverity(Severity.WARNING).let { true }

        private fun setInfoSeverity(event: Event) =
            event.setSeverity(Severity.INFO).let { true }
    }
}
