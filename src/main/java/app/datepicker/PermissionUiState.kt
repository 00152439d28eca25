package app.datepicker

/**
 * Represents the UI state of the permission screen.
 */
public data class PermissionUiState(
  val loading: Boolean,
  val granted: Boolean = false,
  val rationale: Boolean = false,
  val denied: Boolean = false,
) {
  /**
   * Read-only aliases of the constructor flags, used by the permission screen.
   */
  val isLoading: Boolean get() = loading
  val hasRationale: Boolean get() = rationale
  val isDenied: Boolean get() = denied
}
