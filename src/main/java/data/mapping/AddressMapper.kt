/*
 * Turns a beneficiary into a labeled value keyed by IBAN, with its name as value and product id as
 * kind.
 */
package data.mapping

import app.model10.Beneficiary
import app.payments.LabeledValue

object AddressMapper {
    fun map(beneficiary: Beneficiary): LabeledValue {
        return LabeledValue(
            key = beneficiary.iban,
            value = beneficiary.name,
            kind = beneficiary.productId
        )
    }
}
