/*
 * Three stateless singleton outcomes: Idle, Busy and Finished.
 */
package app.button

sealed class Outcome {
    object Idle : Outcome()
    object Busy : Outcome()
    object Finished : Outcome()
}
