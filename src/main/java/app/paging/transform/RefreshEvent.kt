/*
 * Refresh outcomes, with Failure carrying the error from refresh.
 */
package app.paging.transform

sealed class RefreshEvent {
    data object EndReached : RefreshEvent()
    class Failure(val error: Throwable) : RefreshEvent()
    data object Loading : RefreshEvent()
    data object Idle : RefreshEvent()
}
