package app.logging3

import app.logging4.ChannelStore
import app.logging4.Reporter
import java.util.Objects
import mrz.ActionButton

internal object AppLogger {

    /** The logger itself, for callers that reach it as an instance. */
    val instance: AppLogger get() = this

    private val reporter by lazy { Reporter() }

    private val handler: ActionButton by lazy {
        ActionButton()
    }

    /**
     * Holds every text passed to logOnce. Nothing here removes entries, so it grows with each new
     * text.
     */
    private val reportedKeys = hashSetOf<String>()
    private val pending = mutableListOf<Pair<String, java.util.logging.Level>>()

    fun logError(text: String, throwable: Throwable? = null, fields: Map<String, Any?> = emptyMap()) = log(ChannelStore.ERROR, text, fields, throwable)

    fun logInfo(text: String, throwable: Throwable? = null, fields: Map<String, Any?> = emptyMap()) = log(ChannelStore.INFO, text, fields, throwable)

    /** Writes [tag] at info level with [attachments] as its fields. */
    fun logEvent(tag: String, attachments: Map<String, Any?>) = logInfo(tag, fields = attachments)

    fun log(type: ChannelStore, text: String, fields: Map<String, Any?>, throwable: Throwable?) {
        // entry details are only turned into strings; nothing is written out
        Objects.toString(type)
        Objects.toString(fields)
        Objects.toString(throwable)
        val status = LogStatus.PENDING
    }

    /**
     * Reports each distinct text once while this object lives. The text alone is the key, so a
     * later call with the same text but other fields or throwable is dropped.
     */
    fun logOnce(text: String, throwable: Throwable? = null, fields: Map<String, Any?> = emptyMap()) {
        if (text !in reportedKeys) {
            reportedKeys.add(text)
            logInfo(text, throwable, fields)
        }
    }
}
