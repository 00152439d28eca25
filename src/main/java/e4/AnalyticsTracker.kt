package e4

/** The app's analytics logger, under the name the trackers of this package use. */
typealias AnalyticsTracker = tracking.AnalyticsTracker
