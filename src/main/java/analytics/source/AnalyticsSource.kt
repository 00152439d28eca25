package analytics.source

/** The holder of the app's analytics logger, as the signing and welcome trackers name it. */
typealias AnalyticsSource = LoggerHolder
