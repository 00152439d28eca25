package app.state

/**
 * Whether a filter's country picker shows while its group is enabled. True, as the pickers of
 * [app.settings4.DateRangeFilter] are always visible.
 */
const val DefaultSelection: Boolean = true
