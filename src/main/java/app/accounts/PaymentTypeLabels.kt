/*
 * Picks an icon resource for a session from its kind, falling back to the sign of the session's
 * amount for scheduled or unknown kinds.
 */
package app.accounts

import app.challenge.Kind
import app.challenge.Session
import app.strings.Icons

internal object PaymentTypeLabels {
  fun labelRes(session: Session): Int = when (session.kind) {
    Kind.CASH -> Icons.cash
    Kind.CHEQUE -> Icons.cheque
    Kind.GIFT -> Icons.gift
    Kind.IDEAL -> Icons.ideal
    Kind.INCOMING -> Icons.incoming
    Kind.OUTGOING -> Icons.outgoing
    Kind.OV_PAY -> Icons.ovPay
    Kind.PIN -> Icons.pin
    // With no amount present, the outgoing icon is used.
    Kind.SCHEDULED, Kind.UNKNOWN -> signResource(session) ?: Icons.outgoing
  }

  private fun signResource(session: Session): Int? {
    val accReference = session.session ?: return null
    // Zero counts as incoming.
    return if (accReference.value >= 0.0) Icons.incoming else Icons.outgoing
  }
}
