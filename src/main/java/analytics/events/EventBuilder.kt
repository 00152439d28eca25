package analytics.events

import app.prefs2.ConfigSource
import app.prefs2.EventKey
import app.prefs2.ParamBag

/**
 * Builds one analytics hit, a screen view or an event, with the client parameters it carries,
 * and hands it to a session with [to].
 */
class EventBuilder private constructor() {

    private val params = ParamBag(PARAM_CAPACITY)

    /** Sets the client parameter [code] to [value]; it is stored under the code's number. */
    fun put(code: Int, value: String): EventBuilder = apply { params.putRaw(code.toString(), value) }

    /** Makes this hit a view of [screenName]. */
    fun withScreen(screenName: String): EventBuilder = apply { params.put(EventKey.SCREEN, screenName) }

    /** The event's label: [elementType] and [interaction], joined by a space. */
    fun withLabel(elementType: String, interaction: String): EventBuilder =
        apply { params.put(EventKey.LABEL, "$elementType $interaction") }

    fun withAction(action: String): EventBuilder = apply { params.put(EventKey.ACTION, action) }

    fun withCategory(category: String): EventBuilder = apply { params.put(EventKey.CATEGORY, category) }

    /** A null [value] leaves the event without one. */
    fun withValue(value: Float?): EventBuilder = apply { value?.let { params.putFloat(EventKey.VALUE, it) } }

    /** Queues this hit on [session]; the session's send delivers it. */
    fun to(session: ConfigSource): EventBuilder = apply { session.track(ParamBag(params)) }

    companion object {
        /** Room for the client parameters and the hit's own fields. */
        private const val PARAM_CAPACITY = 14

        fun create(): EventBuilder = EventBuilder()
    }
}
