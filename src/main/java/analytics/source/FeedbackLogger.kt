/*
 * Implements the analytics tracker by writing each call as a debug line to the app's root log
 * tree, prefixed with looked-up strings.
 */
package analytics.source

import app.logging.AppLog
import app.strings.StringLookup
import tracking.AnalyticsTracker

class FeedbackLogger : AnalyticsTracker {
  override fun logDebug(message: String) {
    AppLog.rootTree.d(StringLookup.get(16211) + message)
  }

  override fun logDetails(
    tag: String,
    key: String,
    value: String,
    group: String,
    count: Int?,
  ) {
    // The line holds group, key and value in that order, split by one shared separator string.
    AppLog.rootTree.d(StringLookup.get(16216) + group + StringLookup.get(16217) + key + StringLookup.get(16217) + value)
  }

  override fun logValues(values: Set<String?>) {
    AppLog.rootTree.d(StringLookup.get(16219) + values)
  }
}
