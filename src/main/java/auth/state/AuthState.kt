/*
 * Auth outcome: authenticated with an event record, failed with a card payment, or idle.
 */
package auth.state

import app.model7.CardPayment
import app.events4.EventRecord

sealed class AuthState {
    data class Authenticated(val result: EventRecord) : AuthState()
    data class Failed(val error: CardPayment) : AuthState()
    object Idle : AuthState()
}
