/*
 * Represents a filter choice: either no filter, or one holding a SearchQuery.
 */
package app.accounts

import app.filters.model.SearchQuery

sealed class FilterOption {
  data object NoFilter : FilterOption()
  data class SelectedFilter(val filter: SearchQuery) : FilterOption()
}
