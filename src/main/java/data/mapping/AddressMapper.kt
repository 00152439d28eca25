package data.mapping

import app.model10.Beneficiary
import app.payments.LabeledValue

object AddressMapper {
    /**
     * The beneficiary's product id, not its IBAN, fills sourceUniversalIban.
     */
    fun map(beneficiary: Beneficiary): LabeledValue {
        return LabeledValue(
            iban = beneficiary.iban,
            beneficiaryName = beneficiary.name,
            sourceUniversalIban = beneficiary.productId
        )
    }
}
