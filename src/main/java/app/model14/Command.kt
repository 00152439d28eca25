/*
 * Closed command set: Transfer with optional TextPair meta, Origin wrapping a Token, or the
 * singleton Idle.
 */
package app.model14

import app.nav5.Token

sealed class Command {
    data class Transfer(val category: PaymentType, val label: String, val meta: TextPair?) : Command()
    data class Origin(val source: Token) : Command()
    object Idle : Command()
}
