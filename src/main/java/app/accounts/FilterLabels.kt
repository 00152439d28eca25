/*
 * Maps a selected filter to a label string id, chosen by the query's direction.
 */
package app.accounts

import app.challenge.Direction
import app.filters.model.SearchQuery
import app.strings.StringIds2

internal object FilterLabels {
  fun filterLabelRes(selected: FilterOption.SelectedFilter): Int = when (val f = selected.filter) {
    is SearchQuery.FilterQuery -> when (f.category) {
      Direction.IN -> StringIds2.filterIn
      Direction.OUT -> StringIds2.filterOut
      Direction.ALL -> StringIds2.filterAll
    }
    // An empty query gets its own label rather than none.
    SearchQuery.EmptyQuery -> StringIds2.filterNone
  }
}
