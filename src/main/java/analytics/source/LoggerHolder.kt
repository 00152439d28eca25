package analytics.source

import tracking.AnalyticsTracker

object LoggerHolder {
  /**
   * FeedbackLogger is used until setLogger replaces it for all later callers.
   */
  private var logger: AnalyticsTracker = FeedbackLogger()

  fun setLogger(tracker: AnalyticsTracker) {
    logger = tracker
  }

  fun getLogger(): AnalyticsTracker = logger
}
