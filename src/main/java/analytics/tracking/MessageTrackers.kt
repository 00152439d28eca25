package analytics.tracking

/** Tracks the message dialog of a HALT message. */
object HaltController : ScreenAnalyticsTracker() {
    override val screenName: String = "HaltController"
}

/** Tracks the message dialog of a SHOUT message. */
object ShoutController : ScreenAnalyticsTracker() {
    override val screenName: String = "ShoutController"
}

/** Tracks the message dialog of any other message. */
object IdleController : ScreenAnalyticsTracker() {
    override val screenName: String = "IdleController"
}

/** The tracker of the message list. */
object TrackingDefaults {
    val tracker: ScreenAnalyticsTracker = object : ScreenAnalyticsTracker() {
        override val screenName: String = "TrackingDefaults"
    }
}
