package analytics

/** The app's analytics logger, under the name the trackers of this package use. */
typealias AnalyticsTracker = tracking.AnalyticsTracker

/** The app's analytics logger, as the edit-accounts tracker names it. */
typealias AnalyticsLogger = tracking.AnalyticsTracker
