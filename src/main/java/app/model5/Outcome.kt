/*
 * Sealed result type: empty, a message text, or a failure reason.
 */
package app.model5

sealed class Outcome {
    data object Empty : Outcome()
    data class Message2(val text: String) : Outcome()
    data class Failure(val reason: String) : Outcome()
}
