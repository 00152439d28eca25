/*
 * Matches a pair when its second value contains the query, ignoring case.
 */
package app.settings.ui

object ContainsIgnoreCaseFilter { fun matchesQuery(item: Pair<String, String>, query: String): Boolean = item.second.contains(query, ignoreCase = true)
}
