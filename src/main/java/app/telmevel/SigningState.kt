/*
 * Models the outcomes a signing flow can report: an error, a loading flag, completion or a stop.
 */
package app.telmevel

sealed class SigningState {
    data class ErrorState(val error: Throwable) : SigningState()
    data class LoadingState(val isLoading: Boolean) : SigningState()
    data object CompletedState : SigningState()
    data object StoppedState : SigningState()
}
