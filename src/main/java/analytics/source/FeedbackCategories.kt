/*
 * Turns a set of app features into one sorted, joined description string, leaving out any feature
 * that is also in the excluded set. The object forwards unchanged to the top-level function.
 */
package analytics.source

import app.domain2.AppFeature
import app.strings.StringLookup

fun describeCategories(
  feedbackCategories: Set<AppFeature>,
  flagsOnly: Set<AppFeature>,
): String {
  // Sorting runs on the description strings, not on feature order, so the same input always gives
  // the same text. An empty result joins to an empty string.
  return feedbackCategories
    .toList()
    .filter { it !in flagsOnly }
    .map { describeCategory(it) }
    .sorted()
    .joinToString(StringLookup.get(15766))
}

fun describeCategory(category: AppFeature) =
  when (category) {
    AppFeature.REQUEST_APP_RATING -> StringLookup.get(15763)
    AppFeature.PRIVATE_CHAT -> StringLookup.get(15762)
    AppFeature.ERROR_REPORTING -> StringLookup.get(15761)
  }

/** The category descriptions, as the report sender reaches them. */
object FeedbackCategories {
  fun describeCategories(feedbackCategories: Set<AppFeature>, flagsOnly: Set<AppFeature>): String =
    analytics.source.describeCategories(feedbackCategories, flagsOnly)
}
