package analytics.source

import tracking.AnalyticsTracker

object LoggerHolder {
  /** The holder itself, for callers that reach it as an instance. */
  val instance: LoggerHolder get() = this

  /**
   * FeedbackLogger is used until setLogger replaces it for all later callers.
   */
  @get:JvmName("currentLogger")
  var logger: AnalyticsTracker = FeedbackLogger()
    private set

  fun setLogger(tracker: AnalyticsTracker) {
    logger = tracker
  }

  fun getLogger(): AnalyticsTracker = logger
}
