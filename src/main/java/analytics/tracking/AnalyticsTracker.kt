package analytics.tracking

import analytics.core.AnalyticsTracker as CoreAnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Abstract base for screen-level analytics tracking.
 *
 * Provides convenience methods for common interactions (button clicks, link taps,
 * delete actions) and page-view tracking. Subclasses must declare their
 * [screenName] identifier.
 */
public abstract class ScreenAnalyticsTracker {

    /**
     * These string values are what gets reported. Renaming a constant keeps the events the same,
     * but changing its value changes the data that is sent.
     */
    private enum class TrackingElement(public val value:String){
        BUTTON("button")
    }
    private enum class TrackingEvent(public val value:String){
        CLICKED("clicked")
    }
    private enum class TrackingAction(public val value:String){
        LINK("link"),
        DEFAULT("default"),
        ACTION("action"),
        DELETE("delete"),
    }

    /**
     * Bound reference: LoggerHolder.instance is read once, when this tracker is built. logger is
     * read on every provider() call.
     */
    private val provider : ()->CoreAnalyticsTracker =   LoggerHolder.instance::logger
    /**
     * Logical name of this screen used in all tracking events.
     */
    public abstract val screenName: String



    /**
     * Tracks an action button click on this screen.
     */
    public fun trackActionClick(){
        val tracker = provider()
        // All click methods send BUTTON and CLICKED and differ only in the action value. A link
        // tap is also reported as a button element.
        tracker.track(screenName, TrackingElement.BUTTON.value, TrackingEvent.CLICKED.value, TrackingAction.ACTION.value)
    }

    /**
     * Tracks a generic button click on this screen.
     */
    public fun trackDefaultClick(){
        val tracker = provider()
        tracker.track(screenName, TrackingElement.BUTTON.value, TrackingEvent.CLICKED.value, TrackingAction.DEFAULT.value)
    }

    /**
     * Tracks a delete action on this screen.
     */
    public fun trackDeleteClick(){
        val tracker = provider()
        tracker.track(screenName, TrackingElement.BUTTON.value, TrackingEvent.CLICKED.value, TrackingAction.DELETE.value)
    }


    /**
     * Tracks a link tap on this screen.
     */
    public fun trackLinkClick(){
        val tracker = provider()
        tracker.track(screenName, TrackingElement.BUTTON.value, TrackingEvent.CLICKED.value, TrackingAction.LINK.value)
    }

    /**
     * Records that this screen was viewed.
     */
    public fun trackView() {
        provider().trackView(screenName)
    }

}
