/*
 * Builds an AmountPair from an InterestSummary. Total end-of-term interest is always converted,
 * while a null yearly interest stays null.
 */
package app.mapping

import app.contract.AmountPair
import app.converter.toTarget
import app.model10.InterestSummary

object PaymentMapper {
    fun toPayment(summary: InterestSummary) = AmountPair(
        first = summary.totalInterestAtEndOfTerm.toTarget(),
        second = summary.yearlyInterest?.toTarget()
    )
}
