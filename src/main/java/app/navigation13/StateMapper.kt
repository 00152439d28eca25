/*
 * Maps each Outcome case to its Destination. The when has no else, so a new Outcome case will not
 * compile until it gets a branch here.
 */
package app.navigation13

import app.data2.Outcome
import app.data2.Destination

val Outcome.toState: Destination
    get() = when (this) {
        is Outcome.Logout -> Destination.Logout
        is Outcome.MessageIdOutcome -> Destination.Message2(messageId)
        is Outcome.RemoteOutcome -> Destination.InitiateFlow(initiation)
    }

/** [toState] called as a function. */
object StateMapper {
    fun toDestination(outcome: Outcome): Destination = outcome.toState
}
