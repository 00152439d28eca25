/*
 * Turns each payment reason into a NamePair of display name first and id second, keeping list
 * order; an empty list gives an empty result.
 */
package app.mapping8

import app.account3.NamePair
import app.model10.PaymentReasonList

object ItemListMapper {

    fun mapContactList(list: PaymentReasonList): List<NamePair> {
        return list.paymentReasons.map { reason ->
            NamePair(
                first = reason.displayName,
                second = reason.paymentReasonId
            )
        }
    }
}
